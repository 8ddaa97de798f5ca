/*
 * A materialized view identified only by its database, schema and name.
 */
package fuck;

/** A materialized view. */
public class MaterializedViewInfo extends SchemaObjectInfo {
    public MaterializedViewInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
