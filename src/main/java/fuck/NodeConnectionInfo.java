package fuck;

import java.sql.Connection;

/** What a tree node's object is reached by: the open connection, the server's dialect and the object's name (schema.name). */
public class NodeConnectionInfo {
    public Connection connection;
    public DatabaseDialect platform;
    public String objectName;
}
