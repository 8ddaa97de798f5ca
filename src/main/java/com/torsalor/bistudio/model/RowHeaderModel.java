package com.torsalor.bistudio.model;

import fuck.PivotField;

import java.util.List;

/**
 * The row header of a pivot sheet: a column per row field, a row per data row.
 */
public class RowHeaderModel {
    private final PivotSheet sheet;

    public RowHeaderModel(PivotSheet sheet) {
        this.sheet = sheet;
    }

    public int getRowCount() {
        return sheet.getRowCount();
    }

    public int getColumnCount() {
        return sheet.getRowSpans().length;
    }

    public PivotField getSpanAt(int row, int column) {
        return column < getColumnCount() ? sheet.getRowSpans()[column] : null;
    }

    public Object getValueAt(int row, int column) {
        List<Object> key = sheet.getRowKey(row);
        return key == null || column >= key.size() ? null : key.get(column);
    }

    /** Whether the row is the grand total, over all values of the row fields. */
    public boolean isAggregatedRow(int row) {
        return getColumnCount() > 0 && sheet.getRowKey(row) == null;
    }

    /** Whether the cell stands for all values of its field: in the grand total, a subtotal or a collapsed group. */
    public boolean isAggregatedAt(int row, int column) {
        List<Object> key = sheet.getRowKey(row);
        return isAggregatedRow(row) || (key != null && column >= key.size());
    }
}
