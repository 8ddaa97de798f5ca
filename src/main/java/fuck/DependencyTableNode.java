package fuck;

/** A table found as a dependency, with its catalog object id. */
public class DependencyTableNode extends TableNode {
    public final int objectId;

    public DependencyTableNode(String schema, String name, int objectId) {
        super(schema, name);
        this.objectId = objectId;
    }
}
