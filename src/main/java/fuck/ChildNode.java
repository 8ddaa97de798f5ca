package fuck;

import com.common.ui.tree.BaseTreeNode;

/** The first child of the Storage folder ({@link FolderNode}); nothing names what it lists. */
public class ChildNode extends BaseTreeNode {
    public ChildNode() {
    }
}
