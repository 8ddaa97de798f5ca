/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.DefaultTableModelWrapper (JIDE Grids is not
 * served): shows rows of another model in the order of a row map, which a subclass works out
 * (refresh) and works out again when the other model changes; the base of the sorting and
 * filtering models.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class DefaultTableModelWrapper extends AbstractTableModel implements TableModelWrapper, TableModelListener {
    private final TableModel actual;
    private List<Integer> rows = new ArrayList<Integer>();

    public DefaultTableModelWrapper(TableModel actual) {
        this.actual = actual;
        actual.addTableModelListener(this);
    }

    /** The actual rows shown, in order: all of them here. */
    protected List<Integer> computeRows() {
        List<Integer> all = new ArrayList<Integer>();
        for (int row = 0; row < actual.getRowCount(); row++) {
            all.add(row);
        }
        return all;
    }

    /** Works the row map out again and tells the listeners. */
    protected final void refresh() {
        rows = computeRows();
        fireTableDataChanged();
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        rows = computeRows();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    public TableModel getActualModel() {
        return actual;
    }

    public int getActualRowAt(int row) {
        return rows.get(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return actual.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return actual.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return actual.getColumnClass(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return actual.isCellEditable(rows.get(row), column);
    }

    public Object getValueAt(int row, int column) {
        return actual.getValueAt(rows.get(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        actual.setValueAt(value, rows.get(row), column);
    }
}
