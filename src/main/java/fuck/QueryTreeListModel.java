package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class QueryTreeListModel extends DatabaseObjectNode {
    public QueryTreeListModel(String name) {
        super(name);
    }

    public QueryTreeListModel(String name, Icon icon) {
        super(name, icon);
    }
}
