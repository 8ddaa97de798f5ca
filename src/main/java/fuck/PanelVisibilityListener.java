/*
 * Item listener that shows or hides the running panel of a field settings panel as a check control
 * toggles, empties its items when hidden, and repacks the enclosing window.
 */
package fuck;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PanelVisibilityListener implements ItemListener {

	/* Properties */
	final FieldSettingsPanel panel;

	/* Constructors */
	PanelVisibilityListener(FieldSettingsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Sets panel visibility
	 * @param event
	 */
	@Override
	public final void itemStateChanged(ItemEvent event) {
		// CheckState.stateOn is 1, the same value as ItemEvent.SELECTED, so a deselection (2)
		// gives false.
		boolean visible = (event.getStateChange() == CheckState.stateOn);
		this.panel.runningPanel.setVisible(visible);

		if (!visible) {
			// Firing data changed after clearing keeps the table in step with the emptied list.
			this.panel.runningItems.clear();
			this.panel.runningTableModel.fireTableDataChanged();
		}

		// Resize the window
		Container window;
		// Only a top-level Window is packed; a null ancestor or any other container is skipped.
		if ((window = this.panel.getTopLevelAncestor()) instanceof Window) {
			((Window) window).pack();
		}
	}
}
