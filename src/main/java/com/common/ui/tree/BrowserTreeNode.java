package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class BrowserTreeNode extends NavigatorNode {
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
