/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SortableTableModel (JIDE Grids is not served):
 * shows the rows of another model sorted by a column; a column can be kept out of sorting.
 */
package com.jidesoft.grid;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

public class SortableTableModel extends DefaultTableModelWrapper {
    int sortColumn = -1;
    boolean ascending = true;
    private final Set<Integer> unsortable = new HashSet<>();

    public SortableTableModel(TableModel actual) {
        super(actual);
        refresh();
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
        refresh();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected List<Integer> computeRows() {
        List<Integer> order = super.computeRows();
        TableModel actual = getActualModel();
        if (sortColumn >= 0) {
            order.sort((a, b) -> {
                Object x = actual.getValueAt(a, sortColumn), y = actual.getValueAt(b, sortColumn);
                int c = x == null || y == null ? (x == y ? 0 : x == null ? -1 : 1)
                        : x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : String.valueOf(x).compareTo(String.valueOf(y));
                return ascending ? c : -c;
            });
        }
        return order;
    }
}
