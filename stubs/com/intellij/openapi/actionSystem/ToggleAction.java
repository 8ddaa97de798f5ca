/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.ToggleAction (not served):
 * performing it flips its state.
 */
package com.intellij.openapi.actionSystem;

public abstract class ToggleAction extends AnAction implements Toggleable {
    public abstract boolean isSelected(AnActionEvent e);

    public abstract void setSelected(AnActionEvent e, boolean state);

    public final void actionPerformed(AnActionEvent e) {
        setSelected(e, !isSelected(e));
    }
}
