package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.bistudio.model.ModelBase;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A query's result set as the data source of a BI worksheet: its rows, each column typed by the
 * class of its first value, so that numbers become measures and the rest dimensions.
 */
final class ResultSource extends AbstractTableModel implements ModelBase {
    private final TableModel rows;

    ResultSource(TableModel rows) {
        this.rows = rows;
    }

    public int getRowCount() {
        return rows.getRowCount();
    }

    public int getColumnCount() {
        return rows.getColumnCount();
    }

    public String getColumnName(int column) {
        return rows.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        for (int row = 0; row < rows.getRowCount(); row++) {
            if (rows.getValueAt(row, column) != null) {
                return rows.getValueAt(row, column).getClass();
            }
        }
        return Object.class;
    }

    public Object getValueAt(int row, int column) {
        return rows.getValueAt(row, column);
    }
}
