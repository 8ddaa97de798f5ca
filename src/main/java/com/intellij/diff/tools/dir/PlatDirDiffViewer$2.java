/*
 * Diff element for a plain virtual file that, like the archive element, captures the directory
 * diff table model in getDiffComponent and stores it in every diff request under the
 * DirDiffTableModel key. It also configures the first open editor of both this file and the
 * compared file. It applies every diff and merge editor setting to view editors before passing
 * them to EditorSetup.configure, and it builds further elements through the owning viewer so they
 * get the same treatment.
 */
package com.intellij.diff.tools.dir;

import com.torsalor.idea.tools.diff.EditorSetup;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.VirtualFileDiffElement;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diff.DiffRequest;
import com.intellij.openapi.diff.impl.dir.DirDiffTableModel;
import com.intellij.openapi.diff.impl.settings.DiffMergeEditorSetting;
import com.intellij.openapi.diff.impl.settings.DiffMergeSettings;
import com.intellij.openapi.diff.impl.settings.DiffToolSettings;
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

final class PlatDirDiffViewer$2 extends VirtualFileDiffElement {
    private DirDiffTableModel tableModel = null;
    final PlatDirDiffViewer viewer;

    PlatDirDiffViewer$2(PlatDirDiffViewer dirDiffViewer, VirtualFile file) {
        super(file);
        this.viewer = dirDiffViewer;
    }

    @Override
    @Nullable
    public final JComponent getDiffComponent(DiffElement element, Project project, Window window, Disposable disposable) {
        // Any other disposable leaves the model from an earlier call in place.
        if(disposable instanceof DirDiffTableModel) {
            this.tableModel = (DirDiffTableModel)disposable;
        }

        JComponent diffComponent = super.getDiffComponent(element, project, window, disposable);
        Editor[] editors;
        if(ArrayUtils.isNotEmpty((editors = EditorFactory.getInstance().getEditors(FileDocumentManager.getInstance().getDocument(this.getValue()))))) {
            EditorSetup.configure(editors[0]);
        }

        Editor[] otherEditors;
        // The compared element is configured only when it is also file-backed, and other element
        // types are skipped.
        if(element instanceof VirtualFileDiffElement && ArrayUtils.isNotEmpty((otherEditors = EditorFactory.getInstance().getEditors(FileDocumentManager.getInstance().getDocument(((VirtualFileDiffElement)element).getValue()))))) {
            EditorSetup.configure(otherEditors[0]);
        }

        return diffComponent;
    }

    @Override
    @Nullable
    protected final Editor createViewComponentEditor(Project project, @Nullable byte[] content, @Nullable FileType fileType) {
        Editor editor = super.createViewComponentEditor(project, content, fileType);
        // Without a project there are no stored settings, so each setting falls back to its
        // default value.
        DiffMergeSettings settings = project == null?null:(DiffMergeSettings) ServiceManager.getService(project, DiffToolSettings.class);
        DiffMergeEditorSetting[] editorSettings;
        int length = (editorSettings = DiffMergeEditorSetting.values()).length;

        // These settings are applied before EditorSetup.configure, so any setting it also touches
        // ends with its value.
        for(int i = 0; i < length; ++i) {
            DiffMergeEditorSetting setting;
            (setting = editorSettings[i]).apply(editor, settings == null? setting.getDefault():settings.getPreference(setting));
        }

        EditorSetup.configure(editor);
        return editor;
    }

    @Nullable
    protected final VirtualFileDiffElement createElement(VirtualFile file) {
        // Delegating to the viewer makes each new element another instance of this class.
        return this.viewer.createVirtualFileElement(file);
    }

    @Override
    @Nullable
    protected final DiffRequest createRequest(Project project, DiffElement element) {
        DiffRequest request;
        (request = super.createRequest(project, element)).getGenericData().put("DirDiffTableModel", this.tableModel);
        return request;
    }
}
