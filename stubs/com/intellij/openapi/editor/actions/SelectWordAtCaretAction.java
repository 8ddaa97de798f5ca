/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actions.SelectWordAtCaretAction
 * (not served): its handler keeps the handler it replaces.
 */
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.editor.actionSystem.EditorActionHandler;

public class SelectWordAtCaretAction {
    public static class Handler extends EditorActionHandler {
        protected final EditorActionHandler myDefaultHandler;

        public Handler(EditorActionHandler defaultHandler) {
            super(true);
            myDefaultHandler = defaultHandler;
        }
    }
}
