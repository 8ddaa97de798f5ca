package com.torsalor.bistudio.model.format;

/**
 * The scope a banding format applies to: rows or columns of a table.
 */
public enum BIScope {
    Row, Column;

    public final boolean isRow() {
        return this == Row;
    }

    public final boolean isColumn() {
        return this == Column;
    }
}
