package fuck;

import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree model over nodes kept by key; the root is the subclass's. A model built on a source
 * fills its nodes when it is made ({@link #onInit()}).
 */
public abstract class AbstractTreeModel extends DefaultTreeModel {
    protected TreeSource source;

    public AbstractTreeModel() {
        super(null);
    }

    public AbstractTreeModel(TreeSource source) {
        super(null);
        this.source = source;
        onInit();
    }

    public abstract Map getMap();

    public abstract BaseTreeNode getTreeRoot();

    public void onInit() {
    }

    /** Shows these nodes under a new root. */
    public void setNodes(List nodes) {
        DefaultMutableTreeNode top = new DefaultMutableTreeNode();
        for (Object node : nodes) {
            top.add((javax.swing.tree.MutableTreeNode) node);
        }
        setRoot(top);
    }
}
