package fuck;

/** A view. */
public class ViewInfo extends SchemaObject {
    public ViewInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
