/*
 * Describes an Oracle cluster by its database, schema and name.
 */
package fuck;

/** A cluster (Oracle). */
public class ClusterInfo extends SchemaObjectInfo {
    public ClusterInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
