package fuck;

/** A materialized view log (Oracle). */
public class MatViewLogInfo extends SchemaObjectInfo {
    public MatViewLogInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
