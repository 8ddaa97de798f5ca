// Stand-in for the IntelliJ platform's Content (not served by any registry): one component shown
// as a tab of a tool window.
package com.intellij.ui.content;

import javax.swing.JComponent;

public final class Content {
    private final JComponent component;
    private final String displayName;

    public Content(JComponent component, String displayName) {
        this.component = component;
        this.displayName = displayName;
    }

    public JComponent getComponent() {
        return component;
    }

    public String getDisplayName() {
        return displayName;
    }
}
