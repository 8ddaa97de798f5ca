package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class DatabaseNode extends DatabaseObjectNode {
    public DatabaseNode(String name) {
        super(name);
    }

    public DatabaseNode(String name, Icon icon) {
        super(name, icon);
    }
}
