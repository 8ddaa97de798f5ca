/*
 * Keeps the panel's selected item in step with its item combo, but only after the panel is
 * initialized; earlier events are ignored.
 */
package fuck;

import com.torsalor.er.data.DataModelItem;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DriverComboListener implements ItemListener {

	final DataModelPanel panel;

	DriverComboListener(final DataModelPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(final ItemEvent itemEvent) {
		if (this.panel.initialized) {
			this.panel.selectedItem = (DataModelItem) this.panel.itemCombo.getSelectedItem();
			this.panel.selectItem(this.panel.selectedItem);
		}
	}
}
