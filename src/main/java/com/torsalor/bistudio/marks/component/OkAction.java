package com.torsalor.bistudio.marks.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Applies the edited sizes, when changed, and closes the dialog. */
final class OkAction extends AbstractAction {
	final SizeEditorDialog dialog;

	OkAction(SizeEditorDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.applyAction.actionPerformed(e);
		dialog.close();
	}
}
