package fuck;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/** A node of a tree table (a group of rows), shown by its text and icon. */
public class TreeNodeBase2 extends DefaultMutableTreeNode {
    private Icon icon;

    public TreeNodeBase2(Object userObject) {
        super(userObject);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
