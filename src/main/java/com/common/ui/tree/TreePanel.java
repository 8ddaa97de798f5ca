package com.common.ui.tree;

import fuck.FramePanel;

import java.awt.BorderLayout;

/**
 * A docked panel showing a tree.
 */
public abstract class TreePanel extends FramePanel {

    protected TreePanel(String key) {
        super(key, new BorderLayout());
    }

    public abstract CTree getTree();

    /**
     * Reads the tree's nodes again.
     */
    public abstract void refresh();
}
