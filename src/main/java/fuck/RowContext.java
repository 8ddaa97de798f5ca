package fuck;

import prefuse.data.Table;

/**
 * The values one evaluation of an expression sees: a one-row table with a column per name.
 */
public class RowContext extends Table {
    /** Adds the one row that getTuple(0) reads. */
    public void initialize() {
        if (getRowCount() == 0) {
            addRow();
        }
    }

    /** The column's number, or -1 when no column has the name. */
    public int getColumnIndex(String name) {
        return getColumnNumber(name);
    }

    /** Adds a column of the type without a value. */
    public void declareColumn(String name, Class<?> type) {
        addColumn(name, type);
    }
}
