package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class DbTreeNode extends ObjectTreeNode {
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
