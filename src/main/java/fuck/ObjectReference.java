package fuck;

import java.sql.Connection;

/**
 * A reference to a database object: by its server, connection, database and name, or, for an
 * object of a table, by catalog, table and name.
 */
public class ObjectReference {
    public DatabaseDialect dialect;
    public Connection connection;
    public String database;
    public String objectName;
    public String catalog;
    public String _tableName;
    public String _name;

    public ObjectReference() {
    }

    public ObjectReference(String catalog, String tableName, String name) {
        this.catalog = catalog;
        this._tableName = tableName;
        this._name = name;
    }
}
