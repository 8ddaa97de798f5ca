package com.torsalor.bistudio.model;

import fuck.PivotField;
import fuck.PivotData;

import javax.swing.table.TableModel;

/**
 * The pivot a table calculation runs along: its window positions are the cells the arguments
 * name.
 */
public class RowSource extends PivotData {
    public RowSource(TableModel sourceModel, int[] rowFields, int[] columnFields, PivotField[] dataFields) {
        super(sourceModel, rowFields, columnFields, dataFields);
    }
}
