/*
 * Handles the Enter key inside a write action: it labels the command as typing, then inserts a
 * line break at the caret carrying the indent that EditorIndentUtil computes for the editor. The
 * handler is disabled in one-line editors.
 */
package com.torsalor.idea.editor.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorBundle;
import com.intellij.openapi.editor.actionSystem.EditorWriteActionHandler;

import fuck.EditorIndentUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * A handler for the <code>ENTER</code> key.
 */
final class PlatEnterAction$Handler extends EditorWriteActionHandler {

	public PlatEnterAction$Handler() {
		// Passing true asks the write-action base class to run the handler once per caret rather
		// than once per editor.
		super(true);
	}

	@Override
	public final void executeWriteAction( final Editor editor, @Nullable final Caret caret, final DataContext dataContext )
	{
		// Names the undoable command so that undo presents the line break as ordinary typing.
		CommandProcessor.getInstance().setCurrentCommandName(EditorBundle.message("typing.command.name"));
		PlatEnterAction.insertNewLineAtCaret(editor, EditorIndentUtil.getIndent(editor));
	}

	@Override
	public final boolean isEnabledForCaret(final @NotNull Editor editor, final @NotNull Caret caret, final DataContext dataContext) {
	    // One-line editors never receive a line break, so the action is off there.
	    return !editor.isOneLineMode();
	}

}
