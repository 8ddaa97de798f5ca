package fuck;

/**
 * The server, connection and object a command works on, as read from the selected tree node.
 * The server registration is the same object under each of its names (dialect, server,
 * serverInfo, settings, permissions).
 */
public class ConnectionContext extends ObjectReference {
    public DatabaseDialect server;
    public DatabaseDialect serverInfo;
    public DatabaseDialect settings;
    public DatabaseDialect permissions;
    public String schema;
    public String objectType;
    public String id;
    public String objectId;
}
