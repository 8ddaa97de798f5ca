package fuck;

/** Another name of {@link DatabaseDialect}. */
public class ConnectionInfo extends DatabaseDialect {
    public ConnectionInfo(ServerType type) {
        super(type);
    }
}
