package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class SqlNodeLoader extends AbstractCatalogNode {
    public SqlNodeLoader(String key) {
        super(key);
    }

    public SqlNodeLoader(String key, Icon icon) {
        super(key, icon);
    }

    public SqlNodeLoader(String key, int columnCount) {
        super(key, columnCount);
    }
}
