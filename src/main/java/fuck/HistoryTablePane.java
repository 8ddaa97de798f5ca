package fuck;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The scroll pane of a version control dialog's table; or a scrolled table whose rows may be
 * sorted, rows being told by their model index.
 */
public class HistoryTablePane extends JScrollPane {
    private final JTable mainTable;

    public HistoryTablePane(JTable table) {
        super(table);
        mainTable = table;
    }

    public HistoryTablePane(TableModel model) {
        mainTable = new JTable(model);
        mainTable.setAutoCreateRowSorter(true);
        setViewportView(mainTable);
    }

    public JTable getMainTable() {
        return mainTable;
    }

    /** Lets one row at a time be selected, rows being picked whole. */
    public void setupTable() {
        mainTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        mainTable.setRowSelectionAllowed(true);
        mainTable.setColumnSelectionAllowed(false);
    }

    public int convertRowIndexToView(int row) {
        return mainTable.convertRowIndexToView(row);
    }

    /** Selects the view row, when the table has it, and scrolls to it. */
    public void selectRow(int row) {
        if (row >= 0 && row < mainTable.getRowCount()) {
            mainTable.setRowSelectionInterval(row, row);
            mainTable.scrollRectToVisible(mainTable.getCellRect(row, 0, true));
        }
    }

    /** The model index of a view row; -1 for none. */
    public int getActualRowAt(int row) {
        return row < 0 ? -1 : mainTable.convertRowIndexToModel(row);
    }
}
