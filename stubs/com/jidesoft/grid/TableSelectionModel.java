/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.TableSelectionModel (JIDE Grids is not served):
 * the selected cells of a table, any cells, not only whole rows times whole columns.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Each cell is kept as one long, with the row in the high 32 bits, so the set sorts by row first;
 * every add or clear notifies each listener, never as adjusting.
 */
public class TableSelectionModel {
    private final TreeSet<Long> cells = new TreeSet<Long>();
    private final List<TableSelectionListener> listeners = new ArrayList<TableSelectionListener>();

    private static long key(int row, int column) {
        return ((long) row << 32) | column;
    }

    public void addSelection(int row, int column) {
        cells.add(key(row, column));
        fire();
    }

    public void clearSelection() {
        cells.clear();
        fire();
    }

    public boolean isSelected(int row, int column) {
        return cells.contains(key(row, column));
    }

    public boolean isSelectionEmpty() {
        return cells.isEmpty();
    }

    public void addTableSelectionListener(TableSelectionListener listener) {
        listeners.add(listener);
    }

    private void fire() {
        for (TableSelectionListener listener : listeners) {
            listener.valueChanged(new TableSelectionEvent(this, false));
        }
    }

    public int getMinSelectedRowIndex() {
        return cells.isEmpty() ? -1 : (int) (cells.first() >> 32);
    }

    public int getMaxSelectedRowIndex() {
        return cells.isEmpty() ? -1 : (int) (cells.last() >> 32);
    }

    public int getMinSelectedColumnIndex() {
        int min = -1;
        for (long cell : cells) {
            min = min < 0 ? (int) cell : Math.min(min, (int) cell);
        }
        return min;
    }

    public int getMaxSelectedColumnIndex() {
        int max = -1;
        for (long cell : cells) {
            max = Math.max(max, (int) cell);
        }
        return max;
    }
}
