/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.highlighter.EditorHighlighter
 * (not served): colours an editor's text.
 */
package com.intellij.openapi.editor.highlighter;

import com.intellij.openapi.editor.Editor;

public interface EditorHighlighter {
    void highlight(Editor editor);
}
