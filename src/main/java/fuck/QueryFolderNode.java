package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class QueryFolderNode extends DatabaseObjectNode {
    public QueryFolderNode(String name) {
        super(name);
    }

    public QueryFolderNode(String name, Icon icon) {
        super(name, icon);
    }
}
