/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.PsiDocumentManager (not served): the PSI
 * file of a document, built from its current text by the file type the document was opened as.
 */
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.impl.CustomSyntaxTableFileType;
import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.WeakHashMap;

public class PsiDocumentManager {
    private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();
    private final Map<Document, FileType> fileTypes = new WeakHashMap<>();

    public static PsiDocumentManager getInstance(Project project) {
        return INSTANCE;
    }

    /** Records the file type a document is opened as (the editor factory does this). */
    public synchronized void setFileType(Document document, FileType fileType) {
        fileTypes.put(document, fileType);
    }

    public synchronized PsiFile getPsiFile(Document document) {
        FileType fileType = fileTypes.get(document);
        if (!(fileType instanceof CustomSyntaxTableFileType)) {
            return null;
        }
        return PsiFileFactory.getInstance(null).createFileFromText("", fileType, document.getText());
    }
}
