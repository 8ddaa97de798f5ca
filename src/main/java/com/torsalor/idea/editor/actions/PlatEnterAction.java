package com.torsalor.idea.editor.actions;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.editor.actionSystem.EditorAction;

/**
 * The Enter key: a line break at the caret, followed by the indent the handler passes.
 */
public final class PlatEnterAction extends EditorAction {
	public PlatEnterAction() {
		super(new PlatEnterAction$Handler());
	}

	/**
	 * Replaces the selection, if any, with a line break and the indent, and puts the caret after
	 * them.
	 */
	public static void insertNewLineAtCaret(final Editor editor, final String indent) {
		final Document document = editor.getDocument();
		final SelectionModel selection = editor.getSelectionModel();
		int offset = editor.getCaretModel().getOffset();
		if (selection.hasSelection()) {
			offset = selection.getSelectionStart();
			document.deleteString(offset, selection.getSelectionEnd());
		}
		final String text = "\n" + (indent == null ? "" : indent);
		document.insertString(offset, text);
		editor.getCaretModel().moveToOffset(offset + text.length());
	}
}
