package fuck;

import org.openjdk.nashorn.internal.ir.CatchNode;

/** A catch clause of the JavaScript code model. */
public final class CatchAdapter extends NashornNodeAdapter<CatchNode> implements CatchClause {
    public CatchAdapter(CatchNode node) {
        super(node);
    }
}
