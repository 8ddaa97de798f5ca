package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class FolderTreeNode extends IconTreeNode {
    public FolderTreeNode(String key) {
        super(key);
    }

    public FolderTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public FolderTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
