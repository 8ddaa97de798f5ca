package fuck;

import com.common.ui.tree.CTreeNode;

import java.util.ArrayList;

/** A node of a tree model built from keyed rows: its children are added as the rows are linked. */
public class BaseTreeNode extends CTreeNode {
    public BaseTreeNode(Object userObject) {
        super(userObject);
    }

    public ArrayList getChildren() {
        return children == null ? new ArrayList() : new ArrayList(children);
    }
}
