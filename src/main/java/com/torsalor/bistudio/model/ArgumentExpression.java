package com.torsalor.bistudio.model;

import fuck.ColumnHeaderModel;

/**
 * One position of a table calculation's window: the pivot cell by its row and column header.
 */
public class ArgumentExpression {
    public final ColumnHeaderModel rowHeader;
    public final ColumnHeaderModel columnHeader;

    public ArgumentExpression(ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
        this.rowHeader = rowHeader;
        this.columnHeader = columnHeader;
    }
}
