package fuck;

/** A system view of the catalog. */
public class LegacySystemViewNode extends DatabaseObject {
    public LegacySystemViewNode(String schema, String name) {
        super(schema, name, "VIEW");
    }
}
