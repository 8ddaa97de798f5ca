package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class AbstractObjectNode extends DatabaseObjectNode {
    public AbstractObjectNode(String name) {
        super(name);
    }

    public AbstractObjectNode(String name, Icon icon) {
        super(name, icon);
    }
}
