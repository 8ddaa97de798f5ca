/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.ex.EditorEx (not served).
 */
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;

/**
 * Declares only a handful of the platform's EditorEx methods.
 */
public interface EditorEx extends Editor {
    void setHighlighter(EditorHighlighter highlighter);

    EditorHighlighter getHighlighter();

    void setColorsScheme(EditorColorsScheme scheme);

    EditorColorsScheme getColorsScheme();

    void setFontSize(int fontSize);
}
