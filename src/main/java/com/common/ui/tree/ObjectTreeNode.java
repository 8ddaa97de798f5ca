package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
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
