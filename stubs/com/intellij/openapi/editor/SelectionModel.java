/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.SelectionModel (not served).
 */
package com.intellij.openapi.editor;

public interface SelectionModel {
    int getSelectionStart();

    int getSelectionEnd();

    boolean hasSelection();

    String getSelectedText();

    void setSelection(int startOffset, int endOffset);

    void removeSelection();
}
