/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SortableTableModel (JIDE Grids is not served):
 * shows the rows of another model sorted by a column; a column can be kept out of sorting.
 */
package com.jidesoft.grid;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SortableTableModel extends AbstractTableModel implements TableModelWrapper, TableModelListener {
    private final TableModel actual;
    private Integer[] order = new Integer[0];
    int sortColumn = -1;
    boolean ascending = true;
    private final Set<Integer> unsortable = new HashSet<>();

    public SortableTableModel(TableModel actual) {
        this.actual = actual;
        actual.addTableModelListener(this);
        sort();
    }

    public boolean isColumnSortable(int column) {
        return !unsortable.contains(column);
    }

    /** A column kept out of sorting is not sorted by a click on its header. */
    public void setColumnSortable(int column, boolean sortable) {
        if (sortable) {
            unsortable.remove(column);
        } else {
            unsortable.add(column);
        }
    }

    void sortBy(int column, boolean ascending) {
        this.sortColumn = column;
        this.ascending = ascending;
        sort();
        fireTableDataChanged();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void sort() {
        order = new Integer[actual.getRowCount()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        if (sortColumn >= 0) {
            Arrays.sort(order, new Comparator<Integer>() {
                public int compare(Integer a, Integer b) {
                    Object x = actual.getValueAt(a, sortColumn), y = actual.getValueAt(b, sortColumn);
                    int c = x == null || y == null ? (x == y ? 0 : x == null ? -1 : 1)
                            : x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : String.valueOf(x).compareTo(String.valueOf(y));
                    return ascending ? c : -c;
                }
            });
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        sort();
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
        return order[row];
    }

    public int getRowCount() {
        return order.length;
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
        return actual.isCellEditable(order[row], column);
    }

    public Object getValueAt(int row, int column) {
        return actual.getValueAt(order[row], column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        actual.setValueAt(value, order[row], column);
    }
}
