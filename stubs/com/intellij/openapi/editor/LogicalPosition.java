/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.LogicalPosition (not served).
 */
package com.intellij.openapi.editor;

public class LogicalPosition {
    public final int line;
    public final int column;

    public LogicalPosition(int line, int column) {
        this.line = line;
        this.column = column;
    }
}
