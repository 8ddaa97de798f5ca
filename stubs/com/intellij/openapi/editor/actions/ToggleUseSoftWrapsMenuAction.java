/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actions.ToggleUseSoftWrapsMenuAction
 * (not served): wraps the editor's lines or not.
 */
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.editor.Editor;

public class ToggleUseSoftWrapsMenuAction extends EditorToggleDecorationAction {
    public ToggleUseSoftWrapsMenuAction() {
        getTemplatePresentation().setText("Soft-Wrap");
    }

    protected void setOption(Editor editor, boolean value) {
        editor.getSettings().setUseSoftWraps(value);
    }

    protected boolean getOption(Editor editor) {
        return editor.getSettings().isUseSoftWraps();
    }
}
