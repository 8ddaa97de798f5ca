package fuck;

/** A view of the schema tree, found as a dependency. */
public class ViewNode3 extends DatabaseObject {
    public ViewNode3(String schema, String name) {
        super(schema, name, "VIEW");
    }
}
