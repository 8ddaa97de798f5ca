package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class AbstractQueryNode extends DatabaseObjectNode {
    public AbstractQueryNode(String name) {
        super(name);
    }

    public AbstractQueryNode(String name, Icon icon) {
        super(name, icon);
    }
}
