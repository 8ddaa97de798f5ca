/*
 * Backs a two-column Swing table whose column 0 shows a name from allColumns and whose column 1
 * shows a check box held in a parallel boolean array. The constructor pre-checks every name that
 * also appears in the first list. Check box edits, setAllSelected, invertSelection and select
 * change the flags, and getSelectedColumns reads the checked names back in table order.
 */
package com.torsalor.datastudio.tools.diff;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * A table model listing column names with a check box that marks each one as selected.
 */
public final class ColumnSelectionModel extends AbstractTableModel {

    /**
     * The empty initial list is always replaced in the constructor by allColumns, so row i of the
     * table is element i of this list and is paired with selected[i].
     */
    private ArrayList columns = new ArrayList();
    private boolean[] selected;

    public ColumnSelectionModel(ArrayList columns, ArrayList allColumns) {
        this.columns = allColumns;
        selected = new boolean[allColumns.size()];
        for (int i = 0; i < selected.length; i++) {
            // contains compares with equals, so names in the first list that are missing from
            // allColumns are simply ignored, and duplicates in allColumns are all checked.
            if (columns.contains(allColumns.get(i))) {
                selected[i] = true;
            } else {
                selected[i] = false;
            }
        }
    }

    public final ArrayList<String> getSelectedColumns() {
        ArrayList<String> selectedCols = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                selectedCols.add((String)columns.get(i));
            }
        }
        return selectedCols;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getRowCount() {
        return columns.size();
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        if (col == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getValueAt(int row, int col) {
        String value = (String)columns.get(row);
        // A null name yields null in both cells, even when its flag is set.
        if (value == null) {
            return null;
        } else if (col == 0) {
            return value;
        } else if (col == 1) {
            return selected[row];
        } else {
            return null;
        }
    }

    @Override
    public final void setValueAt(Object object, int row, int col) {
        if (col == 1) {
            // Any value other than Boolean.TRUE, including null, clears the flag; column 0 edits
            // are ignored, matching isCellEditable.
            selected[row] = Boolean.TRUE.equals(object);
        }
    }

    @Override
    public final Class getColumnClass(int col) {
        // Reporting Boolean for column 1 lets JTable render and edit it as a check box.
        if (col == 1) {
            return Boolean.class;
        } else {
            return String.class;
        }
    }

    public final void setAllSelected(boolean select) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = select;
        }
        fireTableDataChanged();
    }

    public final void select(int i) {
        selected[i] = true;
    }

    public final void invertSelection() {
        // Each flag is flipped, so with flags [true, false, true] the result is [false, true,
        // false].
        for (int i = 0; i < selected.length; i++) {
            selected[i] = !selected[i];
        }
        fireTableDataChanged();
    }

    public final String getColumnNameAt(int index) {
        return (String)columns.get(index);
    }
}
