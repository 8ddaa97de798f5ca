package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class DataTreeNode extends BaseTreeNode {
    public DataTreeNode(String key) {
        super(key);
    }

    public DataTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public DataTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
