/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.EditorFactory (not served):
 * creates documents and editors (impl.EditorImpl), read-only viewers among them, keeps the open
 * ones and knows which are open on a document, and remembers each document's file type for the
 * document's PSI file.
 */
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EditorFactory {
    private static final EditorFactory INSTANCE = new EditorFactory();
    private final List<Editor> editors = new CopyOnWriteArrayList<>();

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
        editors.add(editor);
        return editor;
    }

    public Editor createViewer(Document document) {
        return createEditor(document, null, null, true);
    }

    public void releaseEditor(Editor editor) {
        editors.remove(editor);
    }

    public Editor[] getAllEditors() {
        return editors.toArray(new Editor[0]);
    }

    public Editor[] getEditors(Document document) {
        return editors.stream().filter(e -> e.getDocument() == document).toArray(Editor[]::new);
    }
}
