/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actions.IncrementalFindAction
 * (not served): its handler opens the find (or replace) bar.
 */
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.editor.actionSystem.EditorActionHandler;

public class IncrementalFindAction {
    public static class Handler extends EditorActionHandler {
        protected final boolean myReplace;

        public Handler(boolean replace) {
            myReplace = replace;
        }
    }
}
