/*
 * Commits the dialog's edited size to the study. It records an edit event from the last applied
 * size to the new one, stores the size theme and range for the mark, and then notifies listeners.
 */
package com.torsalor.bistudio.marks.component;

import com.torsalor.bistudio.marks.MarkSizeTheme;

import fuck.MarkEditEvent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyAction extends AbstractAction
{
	final SizeEditorDialog dialog;

	ApplyAction(SizeEditorDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (dialog.applyButton.isEnabled()) {
			MarkSizeTheme newSize = MarkUtils.toSizeTheme(dialog.sizeDefinition);

			// Built before originalSize is overwritten, so the event's old value is the size
			// applied last time.
			MarkEditEvent editEvent = new MarkEditEvent(dialog.biStudy, dialog.baseMark, MarkUtils.toSizeTheme(dialog.originalSize), newSize);

			// A copy, so later edits in the dialog leave this baseline unchanged.
			dialog.originalSize = dialog.sizeDefinition.copyModel();

			float minRange = dialog.sizeDefinition.getMinRange();
			float maxRange = dialog.sizeDefinition.getMaxRange();

			dialog.biStudy.getSizeThemes().setSizeTheme(dialog.mark, newSize);
			dialog.biStudy.getSizeSettings().setSizeRange(dialog.mark, minRange, maxRange);

			dialog.biStudy.fireEvent("update-finished");

			editEvent.post();

			dialog.setDirty();
		}
	}
}
