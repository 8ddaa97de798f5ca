/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.AnAction (not served): an
 * action with its template presentation.
 */
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
    private final Presentation templatePresentation = new Presentation();

    protected AnAction() {
    }

    protected AnAction(String text) {
        this(text, null, null);
    }

    protected AnAction(String text, String description, Icon icon) {
        templatePresentation.setText(text);
        templatePresentation.setDescription(description);
        templatePresentation.setIcon(icon);
    }

    public final Presentation getTemplatePresentation() {
        return templatePresentation;
    }

    public void update(AnActionEvent e) {
    }

    public abstract void actionPerformed(AnActionEvent e);

    private boolean enabledInModalContext;

    /** Whether the action may run while a modal dialog is open. */
    public final void setEnabledInModalContext(boolean enabled) {
        enabledInModalContext = enabled;
    }

    public final boolean isEnabledInModalContext() {
        return enabledInModalContext;
    }
}
