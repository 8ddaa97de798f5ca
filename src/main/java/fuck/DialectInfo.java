package fuck;

/**
 * The kind of server a JDBC driver connects to, with its dialect.
 */
public class DialectInfo {
    private final ServerType serverType;

    public DialectInfo(ServerType serverType) {
        this.serverType = serverType;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public DatabaseDialect getDialect() {
        return new DatabaseDialect(serverType);
    }
}
