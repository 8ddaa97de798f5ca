package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class DatabaseObjectNode extends BaseTreeNode {
    public DatabaseObjectNode(String key) {
        super(key);
    }

    public DatabaseObjectNode(String key, Icon icon) {
        super(key, icon);
    }

    public DatabaseObjectNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
