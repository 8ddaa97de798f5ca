package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class BrowserNode extends BaseTreeNode {
    public BrowserNode(String key) {
        super(key);
    }

    public BrowserNode(String key, Icon icon) {
        super(key, icon);
    }

    public BrowserNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
