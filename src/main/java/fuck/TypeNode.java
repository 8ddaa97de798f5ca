package fuck;

/** A composite type listed in a dependency folder, name first. */
public class TypeNode extends DatabaseObject {
    public TypeNode(String name, String schema) {
        super(schema, name, "TYPE");
    }
}
