package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class QueryListNode extends DatabaseObjectNode {
    public QueryListNode(String name) {
        super(name);
    }

    public QueryListNode(String name, Icon icon) {
        super(name, icon);
    }
}
