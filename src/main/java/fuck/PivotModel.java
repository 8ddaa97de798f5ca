/*
 * Wraps a pivot component's three tables so a report can read the data table's cells, column
 * count, width and cell styles, and reach both header tables. The references are taken once, in
 * the constructor.
 */
package fuck;

import com.jidesoft.grid.CategorizedTable;
import com.jidesoft.grid.CellStyleProvider;

import javax.swing.table.TableModel;

/**
 * A worksheet's grid as a report reads it: the data table's values, its row header (headerTable)
 * and its column header (dataTable).
 */
public class PivotModel {
    final HeaderTable headerTable;
    final DataTable dataTable;
    final TableModel tableModel;
    private final CategorizedTable table;

    public PivotModel(PivotComponent pivot) {
        headerTable = pivot.getRowHeaderTable();
        // The column header table is cast to DataTable, so a component whose column header is
        // another type throws ClassCastException here.
        dataTable = (DataTable) pivot.getColumnHeaderTable();
        table = (CategorizedTable) pivot.getDataTable();
        tableModel = table.getModel();
    }

    public HeaderTable getHeaderTable() {
        return headerTable;
    }

    public DataTable getDataTable() {
        return dataTable;
    }

    public Object getValueAt(int row, int column) {
        return table.getValueAt(row, column);
    }

    public int getColumnCount() {
        return table.getColumnCount();
    }

    public int getWidth() {
        return table.getWidth();
    }

    public CellStyleProvider getCellStyleProvider() {
        return table.getCellStyleProvider();
    }
}
