/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actions.ToggleShowLineNumbersAction (not served):
 * shows or hides the editor's LineNumbers.
 */
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.editor.Editor;

public class ToggleShowLineNumbersAction extends EditorToggleDecorationAction {
    public ToggleShowLineNumbersAction() {
        getTemplatePresentation().setText("Show Line Numbers");
    }

    protected void setOption(Editor editor, boolean value) {
        editor.getSettings().setLineNumbersShown(value);
    }

    protected boolean getOption(Editor editor) {
        return editor.getSettings().isLineNumbersShown();
    }
}
