/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.EditorFactory (not served):
 * creates documents and editors (impl.EditorImpl) and remembers each document's file type for the
 * document's PSI file.
 */
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;

public class EditorFactory {
    private static final EditorFactory INSTANCE = new EditorFactory();

    public static EditorFactory getInstance() {
        return INSTANCE;
    }

    public Document createDocument(CharSequence text) {
        return new DocumentImpl(text);
    }

    public Editor createEditor(Document document, Project project, FileType fileType, boolean isViewer) {
        PsiDocumentManager.getInstance(project).setFileType(document, fileType);
        EditorImpl editor = new EditorImpl(document, project, fileType);
        editor.getContentComponent().setEditable(!isViewer);
        return editor;
    }
}
