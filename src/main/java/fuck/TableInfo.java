package fuck;

/** A table found in the catalog. */
public class TableInfo extends SchemaObject {
    public TableInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
