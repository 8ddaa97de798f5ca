package fuck;

import com.common.ui.tree.BaseTreeNode;

/** Another name of {@link BaseTreeNode}. */
public class ProcedureTreeNode extends BaseTreeNode {

    public ProcedureTreeNode(String key) {
        super(key);
    }
}
