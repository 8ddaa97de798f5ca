package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class NavigatorNode extends BaseTreeNode {
    public NavigatorNode(String key) {
        super(key);
    }

    public NavigatorNode(String key, Icon icon) {
        super(key, icon);
    }

    public NavigatorNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
