/*
 * Shows a list of IndexColumn objects as a three-column table model: a 1-based row number, the
 * column name and its sort order. The list is held by reference, not copied, and a null list
 * becomes an empty one.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/** The grid of an index's columns: position, column and order. ColumnTableModel is another name for it. */
public class IndexColumnTableModel extends AbstractTableModel {
    private static final String[] COLUMNS = {"#", "Column", "Order"};
    private final ArrayList<IndexColumn> columns;

    public IndexColumnTableModel(ArrayList<IndexColumn> columns) {
        this.columns = columns == null ? new ArrayList<>() : columns;
    }

    @Override
    public int getRowCount() {
        return columns.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        IndexColumn indexColumn = columns.get(row);
        switch (column) {
            // Row numbers start at 1, so row 0 shows as 1.
            case 0: return row + 1;
            case 1: return indexColumn._name;
            // Any order other than DESC, including RAND, shows as ASC.
            default: return indexColumn._order == IndexColumn.DESC ? "DESC" : "ASC";
        }
    }
}
