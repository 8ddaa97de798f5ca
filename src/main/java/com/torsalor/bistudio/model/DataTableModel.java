package com.torsalor.bistudio.model;

import javax.swing.table.TableModel;

/** The column header of a worksheet's text table: a row a level of the column fields. */
public interface DataTableModel extends TableModel {
    /** Whether the row's cells are shown bold. */
    boolean isBoldRow(int row);
}
