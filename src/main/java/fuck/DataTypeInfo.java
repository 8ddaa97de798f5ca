package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class DataTypeInfo {
    public String database;
    public String _name;
    public Object _datatype;
    public String _schema;
    public String _type;
    public Object passByValue;

    public DataTypeInfo() {
    }

    public DataTypeInfo(String database, String schema, String name, String datatype, String type, String passByValue) {
        this.database = database;
        this._schema = schema;
        this._name = name;
        this._datatype = datatype;
        this._type = type;
        this.passByValue = passByValue;
    }
}
