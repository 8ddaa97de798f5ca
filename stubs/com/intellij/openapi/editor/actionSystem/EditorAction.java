/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actionSystem.EditorAction (not
 * served): an action that runs its handler on the event's editor.
 */
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;

public abstract class EditorAction extends AnAction {
    private EditorActionHandler handler;

    protected EditorAction(EditorActionHandler defaultHandler) {
        handler = defaultHandler;
    }

    public final EditorActionHandler getHandler() {
        return handler;
    }

    public final EditorActionHandler setupHandler(EditorActionHandler newHandler) {
        EditorActionHandler old = handler;
        handler = newHandler;
        return old;
    }

    /**
     * Runs the handler outside any command, and with no editor does nothing; the platform's
     * EditorAction runs the handler in an undoable command.
     */
    public final void actionPerformed(AnActionEvent e) {
        Editor editor = e.getData(CommonDataKeys.EDITOR);
        if (editor != null) {
            handler.execute(editor, e.getDataContext());
        }
    }
}
