/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.CaretModel (not served).
 */
package com.intellij.openapi.editor;

public interface CaretModel extends Caret {
    Caret getCurrentCaret();
}
