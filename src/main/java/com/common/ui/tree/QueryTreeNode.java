package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class QueryTreeNode extends BaseTreeNode {
    public QueryTreeNode(String key) {
        super(key);
    }

    public QueryTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public QueryTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
