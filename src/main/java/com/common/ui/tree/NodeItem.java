package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class NodeItem extends BaseTreeNode {
    public NodeItem(String key) {
        super(key);
    }

    public NodeItem(String key, Icon icon) {
        super(key, icon);
    }

    public NodeItem(String key, int columnCount) {
        super(key, columnCount);
    }
}
