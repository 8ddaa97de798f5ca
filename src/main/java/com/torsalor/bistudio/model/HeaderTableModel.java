package com.torsalor.bistudio.model;

import fuck.PivotField;

import javax.swing.table.TableModel;

/** The row header of a worksheet's text table: a column a field, the field's groups down. */
public interface HeaderTableModel extends TableModel {
    /** The height set for the data rows; null leaves the tables'. */
    Integer getDataRowHeight();

    /** The field whose group the cell shows. */
    PivotField getFieldAt(int row, int column);
}
