/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actions.EditorToggleDecorationAction
 * (not served): toggles an option of the event's editor.
 */
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.editor.Editor;

public abstract class EditorToggleDecorationAction extends ToggleAction {
    public final boolean isSelected(AnActionEvent e) {
        Editor editor = e.getData(CommonDataKeys.EDITOR);
        return editor != null && getOption(editor);
    }

    public final void setSelected(AnActionEvent e, boolean state) {
        Editor editor = e.getData(CommonDataKeys.EDITOR);
        if (editor != null) {
            // The platform's action also repaints the editor's component after setting the option,
            // which this stub doesn't.
            setOption(editor, state);
        }
    }

    @Override
    public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(e.getData(CommonDataKeys.EDITOR) != null);
    }

    protected abstract void setOption(Editor editor, boolean value);

    protected abstract boolean getOption(Editor editor);
}
