package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class TreeFolderNode extends DatabaseObjectNode {
    public TreeFolderNode(String name) {
        super(name);
    }

    public TreeFolderNode(String name, Icon icon) {
        super(name, icon);
    }
}
