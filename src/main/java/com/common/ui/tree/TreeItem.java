package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class TreeItem extends BaseTreeNode {
    public TreeItem(String key) {
        super(key);
    }

    public TreeItem(String key, Icon icon) {
        super(key, icon);
    }

    public TreeItem(String key, int columnCount) {
        super(key, columnCount);
    }
}
