// Stand-in for the IntelliJ platform's VirtualFileDiffElement (not served by any registry): a file
// or folder on disk.
package com.intellij.ide.diff;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.util.Arrays;

public class VirtualFileDiffElement extends DiffElement {
    private final VirtualFile file;

    public VirtualFileDiffElement(VirtualFile file) {
        this.file = file;
    }

    public VirtualFile getValue() {
        return file;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public boolean isContainer() {
        return file.isDirectory();
    }

    @Override
    public DiffElement[] getChildren() throws IOException {
        return Arrays.stream(file.getChildren()).map(this::createElement).toArray(DiffElement[]::new);
    }

    @Override
    public byte[] getContent() throws IOException {
        return file.contentsToByteArray();
    }

    @Override
    public long getSize() {
        return file.getLength();
    }

    protected VirtualFileDiffElement createElement(VirtualFile child) {
        return new VirtualFileDiffElement(child);
    }

    /**
     * A viewer on the file's document, so it is found among the editors open on that file.
     */
    @Override
    protected Editor createSideEditor(Project project) throws IOException {
        Document document = FileDocumentManager.getInstance().getDocument(file);
        return document == null ? super.createSideEditor(project) : EditorFactory.getInstance().createViewer(document);
    }
}
