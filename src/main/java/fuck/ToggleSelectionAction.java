/*
 * Flips the check flag in column 0 for each selected row whose model cell is editable, mapping
 * each view row to the wrapped model's row first.
 */
package fuck;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Space in a WorksheetSelectPanel's table: flips the check flag of each selected, editable row. */
final class ToggleSelectionAction extends AbstractAction {
    private final WorksheetSelectPanel owner;

    ToggleSelectionAction(WorksheetSelectPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // A running cell edit is stopped first, so its pending value is stored before the flags
        // are read and flipped.
        if (owner.table.isEditing()) {
            owner.table.getCellEditor().stopCellEditing();
        }
        for (int row : owner.table.getSelectedRows()) {
            // The view row is mapped through the table's wrapping models to the actual row index
            // that tableModel is addressed with.
            int actual = TableModelWrapperUtils.getActualRowAt(owner.table.getModel(), row);
            if (owner.tableModel.isCellEditable(actual, 0)) {
                // Null or false becomes true; only TRUE becomes false.
                owner.tableModel.setValueAt(!Boolean.TRUE.equals(owner.tableModel.getValueAt(actual, 0)), actual, 0);
            }
        }
    }
}
