package fuck;

/** A cluster (Oracle). */
public class ClusterInfo extends SchemaObject {
    public ClusterInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
