// Stand-in for the IntelliJ platform's com.intellij.ide.diff.DiffElement (not served by any
// registry): an entry of a compared folder or archive.
package com.intellij.ide.diff;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.diff.DiffRequest;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

import java.awt.Window;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.JComponent;

public abstract class DiffElement {
    public abstract String getName();

    public abstract boolean isContainer();

    public abstract DiffElement[] getChildren() throws IOException;

    /**
     * The bytes of a file entry.
     */
    public abstract byte[] getContent() throws IOException;

    public abstract long getSize();

    public FileType getFileType() {
        return () -> "PLAIN_TEXT";
    }

    /**
     * Both entries side by side, or null when one is a folder.
     */
    public JComponent getDiffComponent(DiffElement element, Project project, Window window, Disposable disposable) {
        DiffRequest request = createRequest(project, element);
        return request == null ? null : request.createComponent();
    }

    /**
     * This entry alone, read-only.
     */
    public JComponent getViewComponent(Project project) {
        try {
            return isContainer() ? null : createViewComponentEditor(project, getContent(), getFileType()).getContentComponent();
        } catch (IOException e) {
            return null;
        }
    }

    protected Editor createViewComponentEditor(Project project, byte[] content, FileType fileType) {
        String text = content == null ? "" : new String(content, StandardCharsets.UTF_8);
        return EditorFactory.getInstance().createViewer(EditorFactory.getInstance().createDocument(text));
    }

    /**
     * The editor for this side of a compare.
     */
    protected Editor createSideEditor(Project project) throws IOException {
        return createViewComponentEditor(project, getContent(), getFileType());
    }

    protected DiffRequest createRequest(Project project, DiffElement element) {
        if (isContainer() || element == null || element.isContainer()) {
            return null;
        }
        try {
            return new DiffRequest(createSideEditor(project), element.createSideEditor(project), getName(), element.getName());
        } catch (IOException e) {
            return null;
        }
    }
}
