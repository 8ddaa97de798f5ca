package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class NodeObject extends BaseTreeNode {
    public NodeObject(String key) {
        super(key);
    }

    public NodeObject(String key, Icon icon) {
        super(key, icon);
    }

    public NodeObject(String key, int columnCount) {
        super(key, columnCount);
    }
}
