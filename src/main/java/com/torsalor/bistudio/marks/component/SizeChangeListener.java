package com.torsalor.bistudio.marks.component;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the size editor's buttons and reversed box in step with its model; a batch of changes
 * counts once, when it finishes.
 */
final class SizeChangeListener implements PropertyChangeListener {
	final SizeEditorDialog dialog;
	private boolean changing;

	SizeChangeListener(SizeEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if ("PROPERTY_MODEL_CHANGE_STARTED".equals(name)) {
			changing = true;
			return;
		}
		if ("PROPERTY_MODEL_CHANGE_FINISHED".equals(name)) {
			changing = false;
		}
		if (!changing) {
			dialog.updateReversedEnabled();
			dialog.setDirty();
		}
	}
}
