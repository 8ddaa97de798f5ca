/*
 * Selection model that keeps at most one item: it selects the first candidate and reports whether
 * that changed anything.
 */
package fuck;

import java.util.List;

/**
 * Allows a single selection model to dynamically pick one item for the list
 * 
 *
 */
final class SingleSelectionModel extends SelectionModelBase {

	@Override
	public final void clearSelection(List<SelectableItem> selection, List<? extends SelectableItem> candidates) {
		selection.clear();
	}

	@Override
	public final boolean setSingleSelection(List<SelectableItem> selection, List<SelectableItem> candidates) {
		// Returns true only when the selection changes; no candidates, or a first candidate that
		// is already the only selected item (same reference), give false.
		if (candidates.size() > 0) {
			final SelectableItem item = candidates.get(0);
			
			if ((selection.size() == 1) && (selection.get(0) == item)) {
				return false;
			}
			else {
				selection.clear();
				selection.add(item);
				
				return true;
			}
		}
		else {
			return false;
		}
	}
}
