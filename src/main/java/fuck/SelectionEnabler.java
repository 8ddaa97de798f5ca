package fuck;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables/Disables <i>Remove</i> and <i>Edit</i> buttons,
 * when the <i>table</i> selection changes.
 */
final class SelectionEnabler implements ListSelectionListener {
	
	final ParentPanel owner;
	
	/**
	 * @param parentPanel the owning panel
	 */
	SelectionEnabler(ParentPanel parentPanel) {
		
		super();
		
		this.owner = parentPanel;
	}
	
	@Override
	public final void valueChanged(ListSelectionEvent e) {
		// Enabling depends on the panel being editable and the table having rows, not on whether a
		// row is actually selected.
		boolean shouldEnable = this.owner.editable && owner.table.getRowCount() > 0;
		
		this.owner.removeButton.setEnabled(shouldEnable); // enable/disable remove button
		this.owner.editButton.setEnabled(shouldEnable); // enable/disable edit button
	}
}
