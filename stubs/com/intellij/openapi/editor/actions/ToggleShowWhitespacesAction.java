/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actions.ToggleShowWhitespacesAction (not served):
 * shows or hides the editor's Whitespaces.
 */
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.editor.Editor;

public class ToggleShowWhitespacesAction extends EditorToggleDecorationAction {
    public ToggleShowWhitespacesAction() {
        getTemplatePresentation().setText("Show Whitespaces");
    }

    protected void setOption(Editor editor, boolean value) {
        editor.getSettings().setWhitespacesShown(value);
    }

    protected boolean getOption(Editor editor) {
        return editor.getSettings().isWhitespacesShown();
    }
}
