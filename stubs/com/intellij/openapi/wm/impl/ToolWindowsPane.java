// Stand-in for the IntelliJ platform's ToolWindowsPane (not served by any registry): the frame's
// layered area with the shown tool windows docked on their sides around the document component.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.wm.ToolWindowAnchor;

import fuck.AppFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public final class ToolWindowsPane extends JPanel {
    private final ToolWindowManagerImpl manager;
    private JComponent documentComponent = new JPanel();

    public ToolWindowsPane(AppFrame frame, ToolWindowManagerImpl manager) {
        super(new BorderLayout());
        this.manager = manager;
        setName(frame == null ? null : frame.getId());
        rebuild();
    }

    public JComponent getDocumentComponent() {
        return documentComponent;
    }

    public void setDocumentComponent(JComponent component) {
        this.documentComponent = component == null ? new JPanel() : component;
        rebuild();
    }

    /**
     * Lays the shown tool windows out again: the left and right ones in split panes beside the
     * document, the top and bottom ones in split panes above and below it.
     */
    void rebuild() {
        removeAll();
        JComponent center = documentComponent;
        center = split(center, sidePanel(ToolWindowAnchor.TOP, 1, 0), JSplitPane.VERTICAL_SPLIT, true);
        center = split(center, sidePanel(ToolWindowAnchor.BOTTOM, 1, 0), JSplitPane.VERTICAL_SPLIT, false);
        center = split(center, sidePanel(ToolWindowAnchor.LEFT, 0, 1), JSplitPane.HORIZONTAL_SPLIT, true);
        center = split(center, sidePanel(ToolWindowAnchor.RIGHT, 0, 1), JSplitPane.HORIZONTAL_SPLIT, false);
        add(center, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    private JComponent sidePanel(ToolWindowAnchor anchor, int rows, int cols) {
        List<ToolWindowImpl> windows = manager.shownWindows(anchor);
        if (windows.isEmpty()) {
            return null;
        }
        JPanel side = new JPanel(new GridLayout(cols == 0 ? 1 : 0, cols == 0 ? 0 : 1));
        for (ToolWindowImpl w : windows) {
            side.add(w.getComponent());
        }
        boolean vertical = anchor == ToolWindowAnchor.LEFT || anchor == ToolWindowAnchor.RIGHT;
        side.setPreferredSize(vertical ? new Dimension(260, 0) : new Dimension(0, 200));
        return side;
    }

    private static JComponent split(JComponent center, JComponent side, int orientation, boolean sideFirst) {
        if (side == null) {
            return center;
        }
        JSplitPane pane = sideFirst ? new JSplitPane(orientation, side, center) : new JSplitPane(orientation, center, side);
        pane.setResizeWeight(sideFirst ? 0 : 1);
        pane.setBorder(null);
        return pane;
    }
}
