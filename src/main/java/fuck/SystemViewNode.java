package fuck;

/** A system view of the catalog. */
public class SystemViewNode extends DatabaseObject {
    public SystemViewNode(String schema, String name) {
        super(schema, name, "VIEW");
    }
}
