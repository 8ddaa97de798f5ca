package fuck;

import com.common.ui.tree.BaseTreeNode;

/** Another name of {@link BaseTreeNode}. */
public class TableItemNode extends BaseTreeNode {

    public TableItemNode(String key) {
        super(key);
    }
}
