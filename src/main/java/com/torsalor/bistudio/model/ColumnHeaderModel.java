package com.torsalor.bistudio.model;

import fuck.PivotField;

import java.util.List;

/**
 * The column header of a pivot sheet: a row per column field, and a row of data field names when
 * there are several data fields; a column per data column.
 */
public class ColumnHeaderModel {
    private final PivotSheet sheet;

    public ColumnHeaderModel(PivotSheet sheet) {
        this.sheet = sheet;
    }

    public int getRowCount() {
        return sheet.getColumnSpans().length + (sheet.dataFieldCount() > 1 ? 1 : 0);
    }

    public int getColumnCount() {
        return sheet.getColumnCount();
    }

    public PivotField getSpanAt(int row, int column) {
        PivotField[] fields = sheet.getColumnSpans();
        return row < fields.length ? fields[row] : sheet.getMeasureSpanAt(0, column);
    }

    public Object getValueAt(int row, int column) {
        if (row >= sheet.getColumnSpans().length) {
            return sheet.getMeasureLabel(column);
        }
        List<Object> key = sheet.getColumnKey(column);
        return key == null || row >= key.size() ? null : key.get(row);
    }

    /** Whether the column is in the grand total, over all values of the column fields. */
    public boolean isAggregatedColumn(int column) {
        return sheet.getColumnSpans().length > 0 && sheet.getColumnKey(column) == null;
    }

    /** Whether the cell stands for all values of its field: in the grand total, a subtotal or a collapsed group. */
    public boolean isAggregatedAt(int row, int column) {
        List<Object> key = sheet.getColumnKey(column);
        return row < sheet.getColumnSpans().length && (isAggregatedColumn(column) || (key != null && row >= key.size()));
    }
}
