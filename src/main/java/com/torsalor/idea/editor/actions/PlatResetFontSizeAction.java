package com.torsalor.idea.editor.actions;

import com.intellij.openapi.editor.actionSystem.EditorAction;

/**
 * Resets the editor's font to the scheme's size (the console size for results editors).
 */
public final class PlatResetFontSizeAction extends EditorAction {
	public PlatResetFontSizeAction() {
		super(new PlatResetFontSizeAction$MyHandler());
	}
}
