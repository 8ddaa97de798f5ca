/*
 * Stand-in for JIDE Grids' com.jidesoft.grid.TreeTableModel (commercial, not served): a table
 * model whose rows form a tree, each row at its level under the nearest row above it of a lower
 * level; every row is shown, as if all were expanded.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TreeTableModel extends AbstractTableModel {
    private final String[] columns;
    private final List<Object[]> rows = new ArrayList<>();
    private final List<Integer> levels = new ArrayList<>();

    public TreeTableModel(String... columns) {
        this.columns = columns;
    }

    /** Adds a row at the end, at that level (0 for a top row); its index. */
    public int addRow(int level, Object... values) {
        rows.add(values);
        levels.add(level);
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        return rows.size() - 1;
    }

    public int getLevel(int row) {
        return levels.get(row);
    }

    /** The row this one stands under, or -1 for a top row. */
    public int getParentRow(int row) {
        for (int i = row - 1; i >= 0; i--) {
            if (levels.get(i) < levels.get(row)) return i;
        }
        return -1;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }

    /** The column of that name, or -1. */
    public int findColumn(String name) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(name)) return i;
        }
        return -1;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Object[] values = rows.get(row);
        return column < values.length ? values[column] : null;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        rows.get(row)[column] = value;
        fireTableCellUpdated(row, column);
    }
}
