/*
 * Forwards every list selection event, adjusting ones included, to the owning ParentPanel's
 * selectionChanged without looking at the event.
 */
package fuck;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener
{
    final ParentPanel owner;

    SelectionChangeListener(ParentPanel owner) {
	 this.owner=owner;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
	owner.selectionChanged();
    }
}
