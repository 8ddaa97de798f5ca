/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileEditor.FileDocumentManagerListener
 * (not served).
 */
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileDocumentManagerListener {
    void fileContentReloaded(VirtualFile file, Document document);
}
