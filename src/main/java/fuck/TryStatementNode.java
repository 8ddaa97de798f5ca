package fuck;

import java.util.List;

/** A try statement in a script's code model. */
public interface TryStatementNode {
    BlockNode getBody();

    List<? extends CatchClause> getCatches();

    BlockNode getFinallyBody();
}
