package fuck;

import com.common.ui.tree.BaseTreeNode;

/** Another name of {@link BaseTreeNode}. */
public class NamedObjectNode extends BaseTreeNode {

    public NamedObjectNode(String key) {
        super(key);
    }
}
