package fuck;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTable;

/** The preview table, given the focus with nothing selected, selects its first row. */
final class MainTableFocusListener extends FocusAdapter {
    private final JTable table;

    MainTableFocusListener(CombinedFieldPreview preview, JTable table) {
        this.table = table;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (table.getSelectedRow() < 0 && table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }
}
