/*
 * Resets an editor's font size to the size in the global color scheme. Documents tagged as SQL
 * result grids get the console font size, and all others get the editor font size.
 */
package com.torsalor.idea.editor.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.EditorEx;

import fuck.DocumentKeys;

final class PlatResetFontSizeAction$MyHandler extends EditorActionHandler {
	public final void execute(final Editor editor, final DataContext context) {
	    // setFontSize exists only on EditorEx, so other editors are left unchanged.
	    if ( !( editor instanceof EditorEx ) ) return;
		final EditorColorsScheme scheme = EditorColorsManager.getInstance().getGlobalScheme();

		// A document with no MIME type stored gets null here, and null matches neither result
		// type, so it gets the editor font size.
		final String mimeType = editor.getDocument().getUserData(DocumentKeys.MIME_TYPE);
		final int size;
		// result grids use the console font size
		if ( ! "text/results-sql".equals(mimeType) && ! "text/message-results-sql".equals(mimeType)) {
			size = scheme.getEditorFontSize();
		} else {
			size = scheme.getConsoleFontSize();
		}

		((EditorEx)editor).setFontSize(size);
	}

}
