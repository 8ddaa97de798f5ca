package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class PrincipalTreeNode extends BaseTreeNode {
    public PrincipalTreeNode(String key) {
        super(key);
    }

    public PrincipalTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public PrincipalTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
