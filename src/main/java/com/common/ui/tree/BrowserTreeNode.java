package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class BrowserTreeNode extends BaseTreeNode {
    public BrowserTreeNode(String key) {
        super(key);
    }

    public BrowserTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public BrowserTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
