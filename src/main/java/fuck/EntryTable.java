package fuck;

import com.jidesoft.grid.SortableTable;

import javax.swing.table.DefaultTableModel;

/** The picker's table; its selected row is the row of the entry model, however the rows are sorted. */
final class EntryTable extends SortableTable {
    EntryTable(Object[][] rows, Object[] columns) {
        super(new DefaultTableModel(rows, columns));
    }

    @Override
    public int getSelectedRow() {
        int row = super.getSelectedRow();
        return row < 0 ? row : convertRowIndexToModel(row);
    }
}
