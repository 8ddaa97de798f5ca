package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class SchemaListNode extends DatabaseObjectNode {
    public SchemaListNode(String name) {
        super(name);
    }

    public SchemaListNode(String name, Icon icon) {
        super(name, icon);
    }
}
