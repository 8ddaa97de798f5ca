package fuck;

/** A named object of a database schema, as the catalog loaders return it. */
public class SchemaObjectInfo extends BigQueryNames implements NamedInfo {
    public String _database;
    public String _schema;
    public String _name;

    public SchemaObjectInfo() {
    }

    public SchemaObjectInfo(String database, String schema, String name) {
        this._database = database;
        this._schema = schema;
        this._name = name;
    }

    public String getName() {
        return _name;
    }

    public String getSchemaName() {
        return _schema;
    }

    @Override
    public String toString() {
        return _name;
    }

    /** The owner as SQL Server and PostgreSQL name it. */
    public String authorization;
    public String owner;
}
