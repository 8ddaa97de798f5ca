package fuck;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A scrolled grid: the main table, and a row header of row numbers beside it when asked for. A
 * cell of the main table starts editing when the table gains the focus.
 */
public class GridTablePanel extends JScrollPane {
    final JTable _mainTable;
    final JTable _rowHeaderTable;
    /** Set to let the next focus gain pass without starting an edit. */
    boolean skipFocusEdit;

    GridTablePanel(final TableModel model, boolean rowHeader) {
        _mainTable = new JTable(model);
        _rowHeaderTable = new JTable(new AbstractTableModel() {
            public int getRowCount() {
                return model.getRowCount();
            }

            public int getColumnCount() {
                return 1;
            }

            public Object getValueAt(int row, int column) {
                return row + 1;
            }
        });
        model.addTableModelListener(e -> ((AbstractTableModel) _rowHeaderTable.getModel()).fireTableDataChanged());
        _mainTable.addFocusListener(new CellEditFocusListener(this));
        setViewportView(_mainTable);
        if (rowHeader) {
            _rowHeaderTable.setPreferredScrollableViewportSize(new java.awt.Dimension(30, 0));
            setRowHeaderView(_rowHeaderTable);
        }
    }

    /** The grid of the model; the column names are the model's own. */
    public static GridTablePanel create(TableModel model, boolean rowHeader, String[] columns) {
        return new GridTablePanel(model, rowHeader);
    }

    public JTable getMainTable() {
        return _mainTable;
    }

    public JTable getRowHeaderTable() {
        return _rowHeaderTable;
    }
}
