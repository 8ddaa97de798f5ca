package fuck;

import com.common.ui.tree.BaseTreeNode;

/** The second child of the Storage folder ({@link FolderNode}), given the object it stands under, or null. */
public class ChildNodeWithParent extends BaseTreeNode {
    protected final Object parentObject;

    public ChildNodeWithParent(Object parent) {
        this.parentObject = parent;
    }
}
