package fuck;

/** A reference to an object that belongs to a table, e.g. an index. */
public class ObjectRef {
    public String _schema;
    public String _tableName;
    public String _name;
    public boolean systemObject;

    public ObjectRef(String schema, String tableName, String name, boolean systemObject) {
        this._schema = schema;
        this._tableName = tableName;
        this._name = name;
        this.systemObject = systemObject;
    }
}
