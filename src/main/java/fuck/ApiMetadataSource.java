package fuck;

/** Where the scripting API's metadata comes from: a server and the platform (dialect) it runs. */
public interface ApiMetadataSource {
    DatabaseDialect getPlatform();
}
