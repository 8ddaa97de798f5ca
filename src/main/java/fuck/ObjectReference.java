package fuck;

import java.sql.Connection;

/**
 * A database object by its server, connection, database and name.
 */
public class ObjectReference {
    public DatabaseDialect dialect;
    public Connection connection;
    public String database;
    public String objectName;
}
