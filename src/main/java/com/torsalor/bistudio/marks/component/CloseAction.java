/*
 * Action whose only effect is to close the dialog it was given, whatever the event.
 */
package com.torsalor.bistudio.marks.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction
{
	final SizeEditorDialog dialog;

	CloseAction(SizeEditorDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.close();
	}
}
