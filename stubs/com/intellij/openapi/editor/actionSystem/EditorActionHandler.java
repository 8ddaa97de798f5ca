/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actionSystem.EditorActionHandler
 * (not served): the handler of an editor action. execute runs doExecute when the action is enabled
 * at the caret.
 */
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;

public abstract class EditorActionHandler {
    private final boolean runForEachCaret;

    protected EditorActionHandler() {
        this(false);
    }

    protected EditorActionHandler(boolean runForEachCaret) {
        this.runForEachCaret = runForEachCaret;
    }

    public boolean runForAllCarets() {
        return runForEachCaret;
    }

    public boolean isEnabledForCaret(Editor editor, Caret caret, DataContext dataContext) {
        return true;
    }

    public void execute(Editor editor, DataContext dataContext) {
        Caret caret = editor.getCaretModel().getCurrentCaret();
        if (isEnabledForCaret(editor, caret, dataContext)) {
            doExecute(editor, caret, dataContext);
        }
    }

    protected void doExecute(Editor editor, Caret caret, DataContext dataContext) {
    }
}
