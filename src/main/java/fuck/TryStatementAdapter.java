/*
 * Adapts a Nashorn TryNode to the TryStatementNode interface by wrapping its body, its catch nodes
 * and its finally block in adapter objects. Each getter call builds new wrappers.
 */
package fuck;

import java.util.List;
import java.util.stream.Collectors;

import org.openjdk.nashorn.internal.ir.TryNode;

public final class TryStatementAdapter extends NashornNodeAdapter<TryNode> implements TryStatementNode {
    public TryStatementAdapter(TryNode node) {
        super(node);
    }

    @Override
    public final BlockNode getBody() {
        return new BlockAdapter(this.node.getBody());
    }

    @Override
    public final List<? extends CatchClause> getCatches() {
        // A new list is built on every call, so changes to the returned list do not reach the
        // TryNode.
        return (List) this.node.getCatches().stream().map((catchNode) -> {
            return new CatchAdapter(catchNode);
        }).collect(Collectors.toList());
    }

    @Override
    public final BlockNode getFinallyBody() {
        // Returns null when the try has no finally block.
        return this.node.getFinallyBody() == null ? null : new BlockAdapter(this.node.getFinallyBody());
    }
}
