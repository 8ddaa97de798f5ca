package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class ObjectTreeNode extends BaseTreeNode {
    public ObjectTreeNode(String key) {
        super(key);
    }

    public ObjectTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public ObjectTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
