package fuck;

import com.common.ui.tree.BaseTreeNode;

/** Another name of {@link BaseTreeNode}. */
public class TableTreeNode extends BaseTreeNode {

    public TableTreeNode(String key) {
        super(key);
    }
}
