package fuck;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/** A tree-table node of a named database object: shown by the object's name with its icon. */
public class NamedNode extends DefaultMutableTreeNode {
    private final SchemaObjectInfo info;
    private final Icon icon;

    public NamedNode(SchemaObjectInfo info, Icon icon) {
        super(info);
        this.info = info;
        this.icon = icon;
    }

    public SchemaObjectInfo getInfo() {
        return info;
    }

    public Icon getIcon() {
        return icon;
    }
}
