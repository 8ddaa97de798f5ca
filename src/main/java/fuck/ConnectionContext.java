package fuck;

import java.sql.Connection;

/**
 * The server, connection and object a command works on, as read from the selected tree node.
 * The server registration is the same object under each of its names (dialect, server,
 * serverInfo, settings, permissions).
 */
public class ConnectionContext {
    public DatabaseDialect dialect;
    public DatabaseDialect server;
    public DatabaseDialect serverInfo;
    public DatabaseDialect settings;
    public DatabaseDialect permissions;
    public Connection connection;
    public String database;
    public String schema;
    public String objectName;
    public String objectType;
    public String _tableName;
    public String id;
    public String objectId;
}
