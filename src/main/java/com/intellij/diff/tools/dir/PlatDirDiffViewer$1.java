/*
 * Diff element for an archive file that records the directory diff table model it is shown for and
 * attaches it to each diff request it creates. The model is captured in getDiffComponent, so a
 * request created before that call carries null under the DirDiffTableModel key. Both the editor
 * built for the view component and the first editor open on this element's document are passed to
 * EditorSetup.configure.
 */
package com.intellij.diff.tools.dir;

import com.torsalor.idea.tools.diff.EditorSetup;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.JarFileDiffElement;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diff.DiffRequest;
import com.intellij.openapi.diff.impl.dir.DirDiffTableModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Window;

import javax.swing.JComponent;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.Nullable;

final class PlatDirDiffViewer$1 extends JarFileDiffElement {
    private DirDiffTableModel tableModel = null;
    final PlatDirDiffViewer viewer;

    PlatDirDiffViewer$1(PlatDirDiffViewer dirDiffViewer, VirtualFile file) {
        super(file);
        this.viewer = dirDiffViewer;
    }

    @Override
    @Nullable
    public final JComponent getDiffComponent(DiffElement element, Project project, Window window, Disposable disposable) {
        // Only a disposable that is a DirDiffTableModel replaces the stored model, and any other
        // disposable leaves the previous one.
        if(disposable instanceof DirDiffTableModel) {
            this.tableModel = (DirDiffTableModel)disposable;
        }

        JComponent diffComponent = super.getDiffComponent(element, project, window, disposable);
        Editor[] editors;
        // Only the first editor showing this file's document is configured, and if none is open
        // nothing is configured.
        if(ArrayUtils.isNotEmpty((editors = EditorFactory.getInstance().getEditors(FileDocumentManager.getInstance().getDocument(this.getValue()))))) {
            EditorSetup.configure(editors[0]);
        }

        return diffComponent;
    }

    @Override
    @Nullable
    protected final Editor createViewComponentEditor(Project project, @Nullable byte[] content, @Nullable FileType fileType) {
        Editor editor = super.createViewComponentEditor(project, content, fileType);
        EditorSetup.configure(editor);
        return editor;
    }

    @Override
    @Nullable
    protected final DiffRequest createRequest(Project project, DiffElement diffElement) {
        DiffRequest request;
        (request = super.createRequest(project, diffElement)).getGenericData().put("DirDiffTableModel", this.tableModel);
        return request;
    }
}
