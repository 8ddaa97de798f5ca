package com.common.ui.tree;

import fuck.MenuContext;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A node of a CTree, shown with its own icon.
 */
public class CTreeNode extends DefaultMutableTreeNode {
    private Icon icon;
    CTree tree;

    public CTreeNode() {
    }

    public CTreeNode(Object userObject) {
        super(userObject);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        DefaultTreeModel model = getTreeModel();
        if (model != null) {
            model.nodeChanged(this);
        }
    }

    /**
     * The node's popup menu, whose items send their commands to the context, or null when it has none.
     */
    public JPopupMenu createPopupMenu(MenuContext context) {
        return null;
    }

    /**
     * The tree this node is shown in, or null.
     */
    public CTree getCTree() {
        return ((CTreeNode) getRoot()).tree;
    }

    private DefaultTreeModel getTreeModel() {
        CTree t = getRoot() instanceof CTreeNode ? getCTree() : null;
        return t == null ? null : (DefaultTreeModel) t.getModel();
    }

    /**
     * Takes the node out of its parent and out of the tree showing it.
     */
    public void remove() {
        if (getParent() == null) {
            return;
        }
        DefaultTreeModel model = getTreeModel();
        if (model != null) {
            model.removeNodeFromParent(this);
        } else {
            removeFromParent();
        }
    }
}
