package fuck;

/** A view: where it lives; a table-like object whose columns come from a query. */
public class ViewInfo extends TableInfo {
    public String database;

    public ViewInfo() {
    }

    public ViewInfo(String database, String schema, String name) {
        super(database, schema, name);
        this.database = database;
    }
}
