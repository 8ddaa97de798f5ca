/*
 * Stand-in for the IntelliJ platform's com.intellij.ui.JBTabsPaneImpl (not served): editor tabs on
 * a Swing tabbed pane. Its tabs' navigation and dragging switches are kept, not acted on.
 */
package com.intellij.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class JBTabsPaneImpl {
    private final JTabbedPane tabbedPane;
    private final Tabs tabs = new Tabs();

    /**
     * The project and parent disposable are ignored; nothing is registered for disposal.
     */
    public JBTabsPaneImpl(Project project, int tabPlacement, Disposable parent) {
        tabbedPane = new JTabbedPane(tabPlacement);
    }

    public Tabs getTabs() {
        return tabs;
    }

    public JComponent getComponent() {
        return tabbedPane;
    }

    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        tabbedPane.insertTab(title, icon, component, tip, index);
    }

    public int getTabCount() {
        return tabbedPane.getTabCount();
    }

    public String getTitleAt(int index) {
        return tabbedPane.getTitleAt(index);
    }

    public void setSelectedIndex(int index) {
        tabbedPane.setSelectedIndex(index);
    }

    /** The tabs' switches (com.intellij.ui.tabs.JBTabs). */
    public static final class Tabs {
        private final Presentation presentation = new Presentation();
        private boolean navigationActionsEnabled;

        /**
         * Only stored; unlike the platform's tabs, no navigation actions are switched.
         */
        public void setNavigationActionsEnabled(boolean enabled) {
            navigationActionsEnabled = enabled;
        }

        public boolean isNavigationActionsEnabled() {
            return navigationActionsEnabled;
        }

        public Presentation getPresentation() {
            return presentation;
        }
    }

    /** The tabs' look (com.intellij.ui.tabs.JBTabsPresentation). */
    public static final class Presentation {
        private boolean tabDraggingEnabled;

        /**
         * Only stored; tabs of this tabbed pane can't be dragged either way.
         */
        public void setTabDraggingEnabled(boolean enabled) {
            tabDraggingEnabled = enabled;
        }

        public boolean isTabDraggingEnabled() {
            return tabDraggingEnabled;
        }
    }
}
