package fuck;

/** A node of a sheet tree and the worksheet it belongs to (null for a node of no worksheet). */
public class NodeRef {
    private final Object node;
    private final Worksheet owner;

    public NodeRef(Object node, Worksheet owner) {
        this.node = node;
        this.owner = owner;
    }

    public Object getNode() {
        return node;
    }

    public Worksheet getOwner() {
        return owner;
    }
}
