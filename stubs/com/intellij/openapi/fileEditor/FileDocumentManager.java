/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileEditor.FileDocumentManager (not
 * served): the file a document was loaded from, and one document per file, holding its text as
 * read, read again once the file changed. The program's editors hold texts, not files, so such a
 * document has a file only when one was recorded for it.
 */
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FileDocumentManager {
    private static final FileDocumentManager INSTANCE = new FileDocumentManager();
    private final Map<Document, VirtualFile> files = new WeakHashMap<>();
    private final Map<VirtualFile, Document> documents = new HashMap<>();
    private final Map<VirtualFile, Long> readAt = new HashMap<>();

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
            try {
                document = new DocumentImpl(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                return null;
            }
            documents.put(file, document);
            readAt.put(file, modified);
        }
        return document;
    }
}
