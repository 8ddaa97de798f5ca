package fuck;

import com.common.ui.tree.BaseTreeNode;

/** Another name of {@link BaseTreeNode}. */
public class ViewTreeNode extends BaseTreeNode {

    public ViewTreeNode(String key) {
        super(key);
    }
}
