package fuck;

/** Where an object lives: database, schema and name. */
public class DatabaseObjectRef {
    public String database;
    public String _schema;
    public String _name;

    public DatabaseObjectRef(String database, String schema, String name) {
        this.database = database;
        this._schema = schema;
        this._name = name;
    }
}
