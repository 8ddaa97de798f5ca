package com.common.ui.tree;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree of CTreeNodes, each drawn with its own icon when it has one.
 */
public class CTree extends JTree {

    public CTree(CTreeNode root) {
        super(new DefaultTreeModel(root, true));
        root.tree = this;
        setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                if (value instanceof CTreeNode && ((CTreeNode) value).getIcon() != null) {
                    setIcon(((CTreeNode) value).getIcon());
                }
                return this;
            }
        });
    }

    public CTreeNode getRootNode() {
        return (CTreeNode) getModel().getRoot();
    }

    /**
     * The node the command applies to: the selected one, or null.
     */
    public CTreeNode getSelectedNode(ActionEvent event) {
        Object node = getLastSelectedPathComponent();
        return node instanceof CTreeNode ? (CTreeNode) node : null;
    }

    /**
     * Shows the nodes again after their children changed.
     */
    public void reload() {
        ((DefaultTreeModel) getModel()).reload();
    }
}
