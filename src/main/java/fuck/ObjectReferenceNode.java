package fuck;

/** The object a dependency folder belongs to, listed first among its dependencies. */
public class ObjectReferenceNode extends DatabaseObject {
    public final String parentName;
    public final int objectType;

    public ObjectReferenceNode(String name, String schema, String parentName, int objectType) {
        super(schema, name, "OBJECT");
        this.parentName = parentName;
        this.objectType = objectType;
    }
}
