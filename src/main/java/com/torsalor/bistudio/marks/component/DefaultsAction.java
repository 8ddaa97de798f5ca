package com.torsalor.bistudio.marks.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Puts the field's default sizes back in the editor; Apply or OK keeps them. */
final class DefaultsAction extends AbstractAction {
	final SizeEditorDialog dialog;

	DefaultsAction(SizeEditorDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.sizeDefinition.copyFrom(dialog.defaultSize);
		dialog.refreshControls();
		dialog.setDirty();
	}
}
