/*
 * Holds a source table model and the row indexes of one pivot cell together, storing both
 * references as passed without copying or checking them.
 */
package com.torsalor.bistudio.model;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * The source rows of one pivot cell.
 */
public final class PivotIndexes {
    private final TableModel sourceModel;
    private final List<Integer> rows;

    private PivotIndexes(TableModel sourceModel, List<Integer> rows) {
        this.sourceModel = sourceModel;
        this.rows = rows;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static PivotIndexes create(TableModel sourceModel, List<Integer> rows) {
        return new PivotIndexes(sourceModel, rows);
    }

    public TableModel getSourceModel() {
        return sourceModel;
    }

    public List<Integer> getRows() {
        return rows;
    }
}
