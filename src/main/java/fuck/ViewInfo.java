package fuck;

/** A view: a table-like object whose columns come from a query. */
public class ViewInfo extends TableInfo {
    public ViewInfo() {
    }

    public ViewInfo(String database, String schema, String name) {
        super(database, schema, name);
    }

    /** The server gives no DDL of the view. */
    public boolean ddlUnavailable;
}
