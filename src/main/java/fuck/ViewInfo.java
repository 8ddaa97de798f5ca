package fuck;

/** A view: where it lives. */
public class ViewInfo {
    public String database;
    public String _schema;
    public String _name;

    public ViewInfo(String database, String schema, String name) {
        this.database = database;
        this._schema = schema;
        this._name = name;
    }
}
