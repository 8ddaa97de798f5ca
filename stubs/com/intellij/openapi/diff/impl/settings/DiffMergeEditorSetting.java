// Stand-in for the IntelliJ platform's DiffMergeEditorSetting (not served by any registry): the
// editor settings of a compare, on the plain text areas of the stand-in editors.
package com.intellij.openapi.diff.impl.settings;

import com.intellij.openapi.editor.Editor;

import javax.swing.JTextArea;

public enum DiffMergeEditorSetting {
    SOFT_WRAPS(false);

    private final boolean defaultValue;

    DiffMergeEditorSetting(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean getDefault() {
        return defaultValue;
    }

    public void apply(Editor editor, boolean value) {
        if (editor.getContentComponent() instanceof JTextArea) {
            ((JTextArea) editor.getContentComponent()).setLineWrap(value);
        }
    }
}
