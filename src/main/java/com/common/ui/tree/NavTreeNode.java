package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class NavTreeNode extends BaseTreeNode {
    public NavTreeNode(String key) {
        super(key);
    }

    public NavTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public NavTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
