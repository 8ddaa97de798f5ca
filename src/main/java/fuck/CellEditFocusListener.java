/*
 * Starts editing the selected table cell when the table gains focus. The owner's skipFocusEdit
 * flag is a one-shot switch: if it is set, that single focus gain only clears the flag and edits
 * nothing.
 */
package fuck;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CellEditFocusListener extends FocusAdapter {
    final GridTablePanel owner;

    CellEditFocusListener(GridTablePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        if (!this.owner.skipFocusEdit) {
            int row;
            // Both a selected row and a selected column are required; if either is -1 (nothing
            // selected), the handler ends without editing.
            if ((row = this.owner._mainTable.getSelectedRow()) < 0) {
                return;
            }

            int column;
            if ((column = this.owner._mainTable.getSelectedColumn()) < 0) {
                return;
            }

            this.owner._mainTable.editCellAt(row, column);
        } else {
            this.owner.skipFocusEdit = false;
        }

    }
}
