package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class SchemaObjectsNode extends DatabaseObjectNode {
    public SchemaObjectsNode(String name) {
        super(name);
    }

    public SchemaObjectsNode(String name, Icon icon) {
        super(name, icon);
    }
}
