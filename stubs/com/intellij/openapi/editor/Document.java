// Stand-in for the IntelliJ platform's com.intellij.openapi.editor.Document (not served by any
// registry): the text of a file.
package com.intellij.openapi.editor;

public interface Document {
    String getText();
}
