package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class PrincipalTreeNode extends QueryTreeNode {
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
