package fuck;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A scrolled table whose rows may be sorted; rows are told by their model index.
 */
public class HistoryTablePane extends JScrollPane {
    private final JTable mainTable;

    public HistoryTablePane(TableModel model) {
        mainTable = new JTable(model);
        mainTable.setAutoCreateRowSorter(true);
        setViewportView(mainTable);
    }

    public JTable getMainTable() {
        return mainTable;
    }

    /** The model index of a view row; -1 for none. */
    public int getActualRowAt(int row) {
        return row < 0 ? -1 : mainTable.convertRowIndexToModel(row);
    }
}
