package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class SqlTreeNode extends BaseTreeNode {
    public SqlTreeNode(String key) {
        super(key);
    }

    public SqlTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public SqlTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
