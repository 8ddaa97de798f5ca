package com.common.ui.tree;

/**
 * The tree panel of the Servers panel: registered servers with their databases and objects.
 */
public class DatabaseTree extends CTreePanel {

    public DatabaseTree(String key, CTreeNode root) {
        super(key, root);
    }
}
