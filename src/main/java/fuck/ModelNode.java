package fuck;

/** A node of a {@link ModelNodeTreeModel}: its id, its parent's id (null for the root) and its object. */
public class ModelNode extends TreeElement {
    public final Object id;
    public final Object parentId;
    private final SchemaObjectInfo objectInfo;

    public ModelNode(Object id, Object parentId, SchemaObjectInfo objectInfo) {
        super(objectInfo == null ? id : objectInfo);
        this.id = id;
        this.parentId = parentId;
        this.objectInfo = objectInfo;
    }

    public SchemaObjectInfo getObjectInfo() {
        return objectInfo;
    }
}
