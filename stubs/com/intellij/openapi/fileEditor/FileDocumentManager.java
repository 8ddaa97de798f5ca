// Stand-in for the IntelliJ platform's FileDocumentManager (not served by any registry): one
// document per file, holding its text as read, read again once the file changed.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FileDocumentManager {
    private static final FileDocumentManager instance = new FileDocumentManager();
    private final Map<VirtualFile, Document> documents = new HashMap<>();
    private final Map<VirtualFile, Long> readAt = new HashMap<>();

    public static FileDocumentManager getInstance() {
        return instance;
    }

    /**
     * Null for a folder or a file that can't be read.
     */
    public synchronized Document getDocument(VirtualFile file) {
        if (file == null || file.isDirectory()) {
            return null;
        }
        Document document = documents.get(file);
        long modified = new java.io.File(file.getPath()).lastModified();
        if (document == null || readAt.get(file) != modified) {
            String text;
            try {
                text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
            document = () -> text;
            documents.put(file, document);
            readAt.put(file, modified);
        }
        return document;
    }
}
