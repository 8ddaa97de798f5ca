package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class IconTreeNode extends BaseTreeNode {
    public IconTreeNode(String key) {
        super(key);
    }

    public IconTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public IconTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
