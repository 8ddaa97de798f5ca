/*
 * Toggle action for an editor's indent guides. The base toggle reads and writes the flag through
 * getOption and setOption on the editor's settings. update relabels the action and hides it for
 * editors whose file is marked as having no PSI file editor.
 */
package com.torsalor.idea.editor.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actions.EditorToggleDecorationAction;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.file.impl.FileManagerImpl;
import com.intellij.util.TXTService;

public class PlatToggleShowIndentLinesAction extends EditorToggleDecorationAction {
	protected void setOption(final Editor editor, final boolean value) {
		// Changes only this editor's settings, not the global editor defaults.
		editor.getSettings().setIndentGuidesShown(value);
	}

	protected boolean getOption(final Editor editor) {
		return editor.getSettings().isIndentGuidesShown();
	}

    @Override
    public final void update( final AnActionEvent event ) {
		super.update(event);

        // The label comes from the text service, falling back to English; the '&' marks the
        // mnemonic letter I.
        event.getPresentation().setText(TXTService.getService().get("PlatToggleShowIndentLinesAction.Message.show.indent.lines", "Show &Indent Guides"));
		final Editor editor = event.getData(CommonDataKeys.EDITOR);
		// Without an editor, the base class's presentation is left as it is.
		if(editor == null) return;
		final VirtualFile vf = FileDocumentManager.getInstance().getFile(editor.getDocument());
		// Boolean.TRUE.equals treats an unset flag (null) as false, so only files explicitly
		// marked lose the action.
		if(vf!=null && Boolean.TRUE.equals(vf.getUserData(FileManagerImpl.NO_PSI_FILE_EDITOR))) {
			event.getPresentation().setEnabledAndVisible(false);
		}
	}

}
