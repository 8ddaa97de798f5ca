package fuck;

/** A table type (SQL Server). */
public class TableTypeInfo extends SchemaObjectInfo {
    public TableTypeInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
