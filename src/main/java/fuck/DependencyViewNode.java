package fuck;

/** A view of the schema tree, found as a dependency. */
public class DependencyViewNode extends DatabaseObject {
    public DependencyViewNode(String schema, String name) {
        super(schema, name, "VIEW");
    }
}
