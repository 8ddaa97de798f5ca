// Stand-in for the IntelliJ platform's ToolWindowManagerImpl, in the per-frame form the project's
// fork uses (not served by any registry): registers, shows, hides and activates the tool windows
// of one frame and keeps track of the active one.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener;

import fuck.AppFrame;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.jdom.Element;

public final class ToolWindowManagerImpl {
    private final Map<String, ToolWindowImpl> windows = new LinkedHashMap<>();
    private final List<ToolWindowManagerListener> listeners = new ArrayList<>();
    private ToolWindowsPane pane;
    private String activeId;

    private ToolWindowManagerImpl() {
        // A tool window becomes the active one when the focus moves into it, and none is active
        // once the focus moves into the document (the editor tabs).
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", evt -> {
            if (evt.getNewValue() instanceof Component) {
                for (ToolWindowImpl w : windows.values()) {
                    if (SwingUtilities.isDescendingFrom((Component) evt.getNewValue(), w.getComponent())) {
                        setActive(w.getId());
                    }
                }
                if (activeId != null && pane != null && SwingUtilities.isDescendingFrom((Component) evt.getNewValue(), pane.getDocumentComponent())) {
                    activeId = null;
                    fireStateChanged();
                }
            }
        });
    }

    /**
     * Ignores both arguments and builds a new manager with its own focus listener on every call,
     * while the platform keeps one manager per project.
     */
    public static ToolWindowManagerImpl getInstance(AppFrame frame, Project project) {
        return new ToolWindowManagerImpl();
    }

    public void setToolWindowsPane(ToolWindowsPane pane) {
        this.pane = pane;
    }

    /**
     * canCloseContent is ignored, while the platform uses it to decide whether the window's
     * contents can be closed.
     */
    public ToolWindowImpl registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor) {
        ToolWindowImpl window = new ToolWindowImpl(this, id, anchor);
        windows.put(id, window);
        return window;
    }

    public void unregisterToolWindow(String id) {
        windows.remove(id);
        if (id.equals(activeId)) {
            activeId = null;
        }
        layoutChanged();
    }

    public ToolWindowImpl getToolWindow(String id) {
        return windows.get(id);
    }

    public String[] getToolWindowIds() {
        return windows.keySet().toArray(new String[0]);
    }

    /**
     * suppressAutoHide is ignored.
     */
    public void activateToolWindow(String id, boolean autoFocusContents, boolean suppressAutoHide) {
        ToolWindowImpl window = windows.get(id);
        if (window == null) {
            return;
        }
        window.setVisibleFlag(true);
        layoutChanged();
        setActive(id);
        if (autoFocusContents) {
            window.getContentManager().getComponent().requestFocusInWindow();
        }
    }

    /**
     * hideSide is ignored, while the platform also hides the other windows of that side when it is
     * true.
     */
    public void hideToolWindow(String id, boolean hideSide) {
        ToolWindowImpl window = windows.get(id);
        if (window == null) {
            return;
        }
        window.setVisibleFlag(false);
        if (id.equals(activeId)) {
            activeId = null;
        }
        layoutChanged();
        fireStateChanged();
    }

    public String getActiveToolWindowId() {
        return activeId;
    }

    private void setActive(String id) {
        if (!id.equals(activeId)) {
            activeId = id;
            fireStateChanged();
        }
    }

    public void addToolWindowManagerListener(ToolWindowManagerListener listener) {
        listeners.add(listener);
    }

    private void fireStateChanged() {
        for (ToolWindowManagerListener l : new ArrayList<>(listeners)) {
            l.stateChanged();
        }
    }

    List<ToolWindowImpl> shownWindows(ToolWindowAnchor anchor) {
        List<ToolWindowImpl> shown = new ArrayList<>();
        for (ToolWindowImpl w : windows.values()) {
            if (w.isVisible() && w.isAvailable() && w.getAnchor() == anchor) {
                shown.add(w);
            }
        }
        return shown;
    }

    void layoutChanged() {
        if (pane != null) {
            pane.rebuild();
        }
    }

    public DesktopLayout getLayout() {
        DesktopLayout layout = new DesktopLayout();
        for (ToolWindowImpl w : windows.values()) {
            layout.visible.put(w.getId(), w.isVisible());
            layout.anchors.put(w.getId(), w.getAnchor());
        }
        return layout;
    }

    public void setLayout(DesktopLayout layout) {
        for (ToolWindowImpl w : windows.values()) {
            if (layout.anchors.containsKey(w.getId())) {
                w.setAnchor(layout.getAnchor(w.getId()), null);
                w.setVisibleFlag(layout.isVisible(w.getId()));
            }
        }
        layoutChanged();
    }

    /**
     * Writes only id, anchor and shown state, fewer attributes than the platform stores per
     * window.
     */
    public void writeExternal(Element element) {
        for (ToolWindowImpl w : windows.values()) {
            Element info = new Element("window_info");
            info.setAttribute("id", w.getId());
            info.setAttribute("anchor", w.getAnchor().toString());
            info.setAttribute("visible", String.valueOf(w.isVisible()));
            element.addContent(info);
        }
    }
}
