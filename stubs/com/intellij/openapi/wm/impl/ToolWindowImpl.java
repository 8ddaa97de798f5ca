// Stand-in for the IntelliJ platform's ToolWindowImpl (not served by any registry): one docked
// tool window with its contents, title, icon, anchor and shown state.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowType;
import com.intellij.ui.content.ContentManager;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;

public final class ToolWindowImpl {
    private final ToolWindowManagerImpl manager;
    private final String id;
    private final ContentManager contentManager = new ContentManager();
    private final InternalDecorator decorator = new InternalDecorator();
    private ToolWindowAnchor anchor;
    private ToolWindowType type = ToolWindowType.DOCKED;
    private String title;
    private String stripeTitle;
    private Icon icon;
    private boolean visible;
    private boolean available = true;
    private boolean autoHide;
    private boolean splitMode;

    ToolWindowImpl(ToolWindowManagerImpl manager, String id, ToolWindowAnchor anchor) {
        this.manager = manager;
        this.id = id;
        this.anchor = anchor;
        this.stripeTitle = id;
        decorator.add(contentManager.getComponent(), BorderLayout.CENTER);
        updateTitle();
    }

    private void updateTitle() {
        decorator.titleLabel.setText(title == null || title.isEmpty() ? stripeTitle : stripeTitle + ": " + title);
        decorator.titleLabel.setIcon(icon);
    }

    public String getId() {
        return id;
    }

    public ContentManager getContentManager() {
        return contentManager;
    }

    public JComponent getComponent() {
        return decorator;
    }

    public InternalDecorator getDecorator() {
        return decorator;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    public String getStripeTitle() {
        return stripeTitle;
    }

    public void setStripeTitle(String stripeTitle) {
        this.stripeTitle = stripeTitle;
        updateTitle();
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        updateTitle();
    }

    public boolean isVisible() {
        return visible;
    }

    void setVisibleFlag(boolean visible) {
        this.visible = visible;
    }

    public boolean isActive() {
        return id.equals(manager.getActiveToolWindowId());
    }

    public ToolWindowType getType() {
        return type;
    }

    /**
     * Only stores the type and runs the callback at once, while the platform also floats, slides
     * or redocks the window.
     */
    public void setType(ToolWindowType type, Runnable runnable) {
        this.type = type;
        done(runnable);
    }

    public ToolWindowAnchor getAnchor() {
        return anchor;
    }

    public void setAnchor(ToolWindowAnchor anchor, Runnable runnable) {
        this.anchor = anchor;
        manager.layoutChanged();
        done(runnable);
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available, Runnable runnable) {
        this.available = available;
        manager.layoutChanged();
        done(runnable);
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    /**
     * Only stored here; the platform hides an auto-hide window once the focus leaves it.
     */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public boolean isSplitMode() {
        return splitMode;
    }

    /**
     * Only stored, and the pane's rebuild never reads it, while the platform puts split windows in
     * the second half of their side.
     */
    public void setSplitMode(boolean splitMode, Runnable runnable) {
        this.splitMode = splitMode;
        done(runnable);
    }

    private static void done(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
