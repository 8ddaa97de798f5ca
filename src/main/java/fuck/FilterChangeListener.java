package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new search text in a WorksheetSelectPanel: the header check box follows the rows shown. */
final class FilterChangeListener implements PropertyChangeListener {
    private final WorksheetSelectPanel owner;

    FilterChangeListener(WorksheetSelectPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if ("filterText".equals(e.getPropertyName())) {
            owner.tableHelper.syncState(owner.table, owner.tableModel);
        }
    }
}
