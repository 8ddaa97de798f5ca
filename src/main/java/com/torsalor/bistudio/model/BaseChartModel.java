package com.torsalor.bistudio.model;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * The chart's cells over the host's pivot result (ChartHost.getResultModel: a row for each row
 * combination, a column for each column combination and measure), with the Rows and Columns
 * shelves' fields; subclasses merge rows or columns in groups of mergeCount.
 */
public class BaseChartModel {
    protected final ChartHost host;
    protected final ShelfAxis rows;
    protected final ShelfAxis columns;
    /** Whether rows (else columns) are merged, in groups of mergeCount. */
    protected boolean mergeRows = true;
    protected int mergeCount = 1;

    /** The fields of one shelf of the host. */
    public final class ShelfAxis {
        private final boolean row;

        ShelfAxis(boolean row) {
            this.row = row;
        }

        public List<DataField> getFields() {
            return row ? host.getShelfModel().getRowItems() : host.getShelfModel().getColumnItems();
        }

        /** The axis the shelf lays its fields on: the shelf itself. */
        public ShelfAxis getAxis() {
            return this;
        }
    }

    public BaseChartModel(ChartHost host) {
        this.host = host;
        rows = new ShelfAxis(true);
        columns = new ShelfAxis(false);
    }

    /** Merge rows (or columns) in groups of count cells. */
    public void setMerge(boolean mergeRows, int mergeCount) {
        this.mergeRows = mergeRows;
        this.mergeCount = mergeCount;
    }

    public int getRowCount() {
        return host.getResultModel().getRowCount();
    }

    public int getColumnCount() {
        return host.getResultModel().getColumnCount();
    }

    public Object getValueAt(int row, int column) {
        TableModel result = host.getResultModel();
        return row < result.getRowCount() && column < result.getColumnCount() ? result.getValueAt(row, column) : null;
    }

    /** The value of a measure in the column combination the column lies in; null for other fields. */
    public Object getCellValue(int row, int column, DataField field) {
        List<DataField> measures = host.getShelfModel().getMeasures();
        int index = measures.indexOf(field);
        return index < 0 ? null : getValueAt(row, column / measures.size() * measures.size() + index);
    }
}
