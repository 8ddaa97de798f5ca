/*
 * Puts one tree panel into a tool window. The wrapper gets the manager and the window, and the
 * panel is stored and added as content, so getTreePanel returns the panel being shown.
 */
package com.common.ui.tree;

import com.intellij.openapi.wm.impl.ToolWindowImpl;

import fuck.NavigationPanel;
import fuck.ToolWindowFrameManager;
import fuck.ToolWindowWrapper;

/**
 * A tool window showing a tree panel.
 */
public class TreeNavigationPanel extends ToolWindowWrapper implements NavigationPanel {
    private final TreePanel treePanel;

    public TreeNavigationPanel(ToolWindowFrameManager manager, ToolWindowImpl toolWindow, TreePanel treePanel) {
        super(manager, toolWindow);
        this.treePanel = treePanel;
        addContent(treePanel);
    }

    public final TreePanel getTreePanel() {
        return treePanel;
    }
}
