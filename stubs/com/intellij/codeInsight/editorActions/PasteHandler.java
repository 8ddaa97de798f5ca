/*
 * Stand-in for the IntelliJ platform's com.intellij.codeInsight.editorActions.PasteHandler (not
 * served).
 */
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;

public final class PasteHandler {
    private PasteHandler() {
    }

    /** Gives the editor the focus, then runs the task. */
    public static void focusEditorThenExecute(Runnable task, Editor editor) {
        editor.getContentComponent().requestFocusInWindow();
        task.run();
    }
}
