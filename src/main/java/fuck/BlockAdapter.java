package fuck;

import org.openjdk.nashorn.internal.ir.Block;

/** A block of statements of the JavaScript code model. */
public final class BlockAdapter extends NashornNodeAdapter<Block> implements BlockNode {
    public BlockAdapter(Block node) {
        super(node);
    }
}
