package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class AbstractCatalogNode extends DataTreeNode {
    public AbstractCatalogNode(String key) {
        super(key);
    }

    public AbstractCatalogNode(String key, Icon icon) {
        super(key, icon);
    }

    public AbstractCatalogNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
