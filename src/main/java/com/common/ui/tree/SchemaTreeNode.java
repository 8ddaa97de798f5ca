package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class SchemaTreeNode extends BaseTreeNode {
    public SchemaTreeNode(String key) {
        super(key);
    }

    public SchemaTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public SchemaTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
