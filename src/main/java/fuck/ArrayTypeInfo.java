package fuck;

/** A varying array type (Oracle). */
public class ArrayTypeInfo extends SchemaObjectInfo {
    public ArrayTypeInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
