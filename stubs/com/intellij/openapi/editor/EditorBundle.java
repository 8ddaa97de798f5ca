/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.EditorBundle (not served): the
 * called message.
 */
package com.intellij.openapi.editor;

public class EditorBundle {
    public static String message(String key) {
        return "typing.command.name".equals(key) ? "Typing" : key;
    }
}
