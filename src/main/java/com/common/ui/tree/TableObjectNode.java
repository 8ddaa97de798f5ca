package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class TableObjectNode extends BaseTreeNode {
    public TableObjectNode(String key) {
        super(key);
    }

    public TableObjectNode(String key, Icon icon) {
        super(key, icon);
    }

    public TableObjectNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
