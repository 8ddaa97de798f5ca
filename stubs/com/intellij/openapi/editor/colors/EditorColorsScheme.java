/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.colors.EditorColorsScheme (not
 * served): the editor and console font sizes of a colour scheme.
 */
package com.intellij.openapi.editor.colors;

public class EditorColorsScheme {
    private int editorFontSize = 13;
    private int consoleFontSize = 12;

    public int getEditorFontSize() {
        return editorFontSize;
    }

    public void setEditorFontSize(int editorFontSize) {
        this.editorFontSize = editorFontSize;
    }

    public int getConsoleFontSize() {
        return consoleFontSize;
    }

    public void setConsoleFontSize(int consoleFontSize) {
        this.consoleFontSize = consoleFontSize;
    }
}
