package com.common.ui.tree;

import com.common.ui.tree.filesystem.CTreeFolderNode;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * A tree panel over a CTree. Refreshing reads the folder nodes from disk and the
 * database nodes from their servers again.
 */
public class CTreePanel extends TreePanel {
    private final CTree tree;

    public CTreePanel(String key, CTreeNode root) {
        super(key);
        this.tree = new CTree(root);
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    @Override
    public CTree getTree() {
        return tree;
    }

    @Override
    public void refresh() {
        refreshNode(tree.getRootNode());
        tree.reload();
    }

    private static void refreshNode(CTreeNode node) {
        if (node instanceof BaseTreeNode) {
            // a schema tree node lists its catalog again, once it has been opened
            if (((BaseTreeNode) node).isLoaded()) {
                ((BaseTreeNode) node).refresh();
            }
            return;
        }
        if (node instanceof CTreeFolderNode) {
            ((CTreeFolderNode) node).reset();
            return;
        }
        if (node instanceof BaseTreeNode) {
            // Database nodes read again only what was read before.
            if (((BaseTreeNode) node).isLoaded()) {
                ((BaseTreeNode) node).reloadChildren();
            }
            return;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            refreshNode((CTreeNode) node.getChildAt(i));
        }
    }
}
