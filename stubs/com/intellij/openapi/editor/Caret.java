/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.Caret (not served): the one
 * caret of an editor.
 */
package com.intellij.openapi.editor;

public interface Caret {
    int getOffset();

    void moveToOffset(int offset);

    LogicalPosition getLogicalPosition();
}
