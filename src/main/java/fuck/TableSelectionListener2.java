/*
 * Keeps a detail panel in step with its table: once a selection change settles, the selected view
 * row goes through the sorter to an index in the panel's items, and that item is selected.
 */
package fuck;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * ListSelectionListener
 * 
 *
 */
final class TableSelectionListener2 implements ListSelectionListener {

	/* Properties */
	final HistoryTablePane sorter;
	final DetailPanel panel;

	/* Constructors */
	TableSelectionListener2(DetailPanel panel, HistoryTablePane sorter) {
		this.panel = panel;
		this.sorter = sorter;
	}

	/**
	 * Handles the selection when the table row changes
	 * @param event
	 */
	@Override
	public final void valueChanged(ListSelectionEvent event) {
		int index, row;

		// Events fired while the selection is still being adjusted, such as during a drag, are
		// skipped.
		if (!event.getValueIsAdjusting()) {
			row = panel.table.getSelectedRow();
			// A negative index from the sorter clears the detail panel by selecting null.
			if ((index = sorter.getActualRowAt(row)) < 0) {
				panel.select(null);
			} else {
				panel.select(panel.items.get(index));
			}
		}
	}
}
