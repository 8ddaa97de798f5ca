package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class NodeObject extends PrincipalTreeNode {
    public NodeObject(String key) {
        super(key);
    }

    public NodeObject(String key, Icon icon) {
        super(key, icon);
    }

    public NodeObject(String key, int columnCount) {
        super(key, columnCount);
    }
}
