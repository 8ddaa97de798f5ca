/*
 * Handles CTRL+Home and CTRL+End on a grid by selecting the first or last row, scrolling it into
 * view, setting the panel's skipFocusEdit flag and consuming the event so the table's own bindings
 * for these keys do not also run.
 */
package fuck;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** CTRL+Home and CTRL+End in a grid select its first and last row. */
public class TableKeyListener extends KeyAdapter {
    private final JTable table;
    private final GridTablePanel scroll;
    private final TableModel model;

    public TableKeyListener(JTable table, GridTablePanel scroll, TableModel model) {
        this.table = table;
        this.scroll = scroll;
        this.model = model;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        // An empty model returns early, so a row index of -1 is never selected.
        if (!e.isControlDown() || model.getRowCount() == 0 || (code != KeyEvent.VK_HOME && code != KeyEvent.VK_END)) {
            return;
        }
        // Takes the index from the model's row count and uses it directly as a table row.
        int row = code == KeyEvent.VK_HOME ? 0 : model.getRowCount() - 1;
        table.setRowSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
        scroll.skipFocusEdit = true;
        e.consume();
    }
}
