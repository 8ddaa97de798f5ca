package fuck;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows a pivot calculated: one per group, a value per column.
 */
public class PivotTableModel extends AbstractTableModel {
    private final List<Object[]> rows;
    private final int columnCount;

    public PivotTableModel(List<Object[]> rows, int columnCount) {
        this.rows = rows;
        this.columnCount = columnCount;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    /** Each row as a header cell of its values. */
    public List<ColumnHeaderModel> getKeys() {
        List<ColumnHeaderModel> keys = new java.util.ArrayList<ColumnHeaderModel>();
        for (Object[] row : rows) {
            List<PivotTableExpandableValue> values = new java.util.ArrayList<PivotTableExpandableValue>();
            for (Object value : row) {
                values.add(new PivotTableExpandableValue(value));
            }
            keys.add(new DefaultPivotValues(values));
        }
        return keys;
    }
}
