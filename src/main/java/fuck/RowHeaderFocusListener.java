package fuck;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTable;

/** The preview's row numbers hand the focus to the main table, selecting the row clicked there. */
final class RowHeaderFocusListener extends FocusAdapter {
    private final JTable table;

    RowHeaderFocusListener(CombinedFieldPreview preview, JTable table) {
        this.table = table;
    }

    @Override
    public void focusGained(FocusEvent e) {
        int row = ((JTable) e.getComponent()).getSelectedRow();
        if (row >= 0 && row < table.getRowCount()) {
            table.setRowSelectionInterval(row, row);
        }
        table.requestFocusInWindow();
    }
}
