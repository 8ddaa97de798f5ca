package fuck;

import javax.swing.JTable;

/** Maps a row of a sorted grid to the row of its model. */
public class TableSorter {
    private final JTable table;

    public TableSorter(JTable table) {
        this.table = table;
    }

    public int getActualRowAt(int row) {
        return table.convertRowIndexToModel(row);
    }
}
