/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileEditor.FileDocumentManager (not
 * served): the file a document was loaded from. The program's editors hold texts, not files, so a
 * document has a file only when one was recorded for it.
 */
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.WeakHashMap;

public class FileDocumentManager {
    private static final FileDocumentManager INSTANCE = new FileDocumentManager();
    private final Map<Document, VirtualFile> files = new WeakHashMap<>();

    public static FileDocumentManager getInstance() {
        return INSTANCE;
    }

    public synchronized VirtualFile getFile(Document document) {
        return files.get(document);
    }

    public synchronized void setFile(Document document, VirtualFile file) {
        files.put(document, file);
    }

    public synchronized Document getCachedDocument(VirtualFile file) {
        for (Map.Entry<Document, VirtualFile> entry : files.entrySet()) {
            if (entry.getValue().equals(file)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
