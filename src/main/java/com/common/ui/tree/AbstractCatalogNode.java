package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class AbstractCatalogNode extends BaseTreeNode {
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
