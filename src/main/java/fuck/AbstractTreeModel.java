package fuck;

import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    /** The nodes by key; a model given its nodes as a list keeps none by key. */
    public Map getMap() {
        return Collections.emptyMap();
    }

    public BaseTreeNode getTreeRoot() {
        Object root = getRoot();
        return root instanceof BaseTreeNode ? (BaseTreeNode) root : null;
    }

    public void onInit() {
    }

    /** Shows these nodes under a new root. */
    public void setNodes(List nodes) {
        BaseTreeNode top = new BaseTreeNode(null);
        for (Object node : nodes) {
            top.add((javax.swing.tree.MutableTreeNode) node);
        }
        setRoot(top);
    }
}
