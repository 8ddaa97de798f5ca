package fuck;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of a tree model built from rows with ids. */
public class TreeElement extends DefaultMutableTreeNode {
    public TreeElement(Object userObject) {
        super(userObject);
    }

    public ArrayList getChildren() {
        return children == null ? new ArrayList() : new ArrayList(children);
    }
}
