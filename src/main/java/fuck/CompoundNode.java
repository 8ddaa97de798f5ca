package fuck;

/**
 * A source node of two parts, left and right.
 */
public class CompoundNode implements SourceNode {
    private final SourceNode left;
    private final SourceNode right;

    public CompoundNode(SourceNode left, SourceNode right) {
        this.left = left;
        this.right = right;
    }

    public SourceNode getLeft() {
        return left;
    }

    public SourceNode getRight() {
        return right;
    }
}
