package com.common.ui.tree;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}. */
public class ItemListNode extends BaseTreeNode {
    public ItemListNode(String key) {
        super(key);
    }

    public ItemListNode(String key, Icon icon) {
        super(key, icon);
    }

    public ItemListNode(String key, int columnCount) {
        super(key, columnCount);
    }
}
