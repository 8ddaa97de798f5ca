/*
 * Maps view rows to rows of the wrapped model through an index array that is rebuilt from scratch
 * on every sort. sortColumn and unsortColumn edit an ordered list of sort items, rebuild the array
 * and fire a data change. Any change in the wrapped model also rebuilds it and fires a full table
 * change. Sort listeners hear sortChanging before a sortColumn and sortChanged after it, but
 * nothing on unsortColumn.
 */
package fuck;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.SortListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A view of a table model whose rows are sorted by the columns picked, one after another; its
 * listeners hear of each sort before and after it changes.
 */
public class SortableTableModel extends AbstractTableModel implements ISortableTableModel {
    private final TableModel actual;
    private final boolean sortable;
    private final List<SortItem> sortItems = new ArrayList<>();
    private final List<SortListener> listeners = new ArrayList<>();
    /**
     * rows[i] is the wrapped row shown at view row i, and its length is the row count, so it must
     * be rebuilt whenever the wrapped model changes.
     */
    private Integer[] rows = new Integer[0];

    public SortableTableModel(TableModel actual, boolean sortable) {
        this.actual = actual;
        this.sortable = sortable;
        actual.addTableModelListener(e -> {
            sort();
            fireTableChanged(new TableModelEvent(this));
        });
        // Arrays.sort is stable for objects, so with no sort items, or on ties, rows keep their
        // wrapped order: three rows give [0, 1, 2].
        sort();
    }

    public DataSource getDataSource() {
        return null;
    }

    public void addSortListener(SortListener listener) {
        listeners.add(listener);
    }

    /** Sorts by the column too, after those already sorted by, or in its place if it is one. */
    public void sortColumn(int column, boolean ascending) {
        // When sortable is false the call does nothing, and listeners hear nothing.
        if (!sortable) {
            return;
        }
        SortEvent event = new SortEvent(this);
        listeners.forEach(l -> l.sortChanging(event));
        SortItem sortItem = new SortItem(column, ascending);
        // Replacing in place keeps the column's priority: after sorting by A then B, sorting A
        // descending leaves A first.
        if (sortItems.stream().anyMatch(item -> item.column == column)) {
            sortItems.replaceAll(item -> item.column == column ? sortItem : item);
        } else {
            sortItems.add(sortItem);
        }
        sort();
        fireTableDataChanged();
        listeners.forEach(l -> l.sortChanged(event));
    }

    @Override
    public List<SortItem> getSortingColumns() {
        return new ArrayList<>(sortItems);
    }

    @Override
    public void unsortColumn(int column) {
        if (sortItems.removeIf(item -> item.column == column)) {
            sort();
            fireTableDataChanged();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void sort() {
        rows = new Integer[actual.getRowCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = i;
        }
        // Starts with a comparator that calls every pair equal, so each item only breaks the ties
        // left by the items before it.
        Comparator<Integer> order = (a, b) -> 0;
        for (SortItem item : sortItems) {
            // Nulls come first. Values of the same Comparable class compare naturally, and
            // anything else compares by toString, so 10 against "9" compares "10" with "9" and
            // comes first.
            Comparator<Object> values = Comparator.nullsFirst((x, y) -> x instanceof Comparable && x.getClass() == y.getClass()
                ? ((Comparable) x).compareTo(y) : x.toString().compareTo(y.toString()));
            Comparator<Integer> byItem = Comparator.comparing(r -> actual.getValueAt(r, item.column), values);
            // reversed also flips nullsFirst, so a descending item puts nulls last.
            order = order.thenComparing(item.ascending ? byItem : byItem.reversed());
        }
        Arrays.sort(rows, order);
    }

    @Override
    public int getRowCount() {
        return rows.length;
    }

    @Override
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
    public Object getValueAt(int row, int column) {
        return actual.getValueAt(rows[row], column);
    }
}
