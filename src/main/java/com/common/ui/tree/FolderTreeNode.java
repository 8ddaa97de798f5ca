package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class FolderTreeNode extends BaseTreeNode {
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
