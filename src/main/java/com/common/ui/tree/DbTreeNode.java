package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class DbTreeNode extends BaseTreeNode {
    public DbTreeNode(String key) {
        super(key);
    }

    public DbTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public DbTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
