package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class SqlNodeLoader extends BaseTreeNode {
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
