/*
 * Stand-in for the IntelliJ platform's
 * com.intellij.openapi.editor.actionSystem.EditorWriteActionHandler (not served): a handler that
 * changes the document.
 */
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;

public abstract class EditorWriteActionHandler extends EditorActionHandler {
    protected EditorWriteActionHandler(boolean runForEachCaret) {
        super(runForEachCaret);
    }

    /**
     * Calls executeWriteAction directly, with no write lock and no read-only check, both of which
     * the platform's handler does.
     */
    @Override
    protected final void doExecute(Editor editor, Caret caret, DataContext dataContext) {
        executeWriteAction(editor, caret, dataContext);
    }

    public abstract void executeWriteAction(Editor editor, Caret caret, DataContext dataContext);
}
