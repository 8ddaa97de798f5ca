package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class TreeNodeItem extends BaseTreeNode {
    public TreeNodeItem(String key) {
        super(key);
    }

    public TreeNodeItem(String key, Icon icon) {
        super(key, icon);
    }

    public TreeNodeItem(String key, int columnCount) {
        super(key, columnCount);
    }
}
