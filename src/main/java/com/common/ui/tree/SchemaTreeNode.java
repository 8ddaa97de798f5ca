package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class SchemaTreeNode extends SqlTreeNode {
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
