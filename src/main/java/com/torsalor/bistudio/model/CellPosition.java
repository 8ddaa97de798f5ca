/*
 * Names one data cell of a pivot sheet by its row and column index and orders positions row by
 * row, so sorted collections read like the sheet; equality and hashing use the same two indices.
 */
package com.torsalor.bistudio.model;

/**
 * A data cell of a pivot sheet; positions order by row, then column.
 */
public class CellPosition implements Comparable<CellPosition> {
    private final int rowIndex;
    private final int columnIndex;

    public CellPosition(int rowIndex, int columnIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    @Override
    public int compareTo(CellPosition other) {
        // Rows decide first, so (2,9) sorts before (3,0).
        return rowIndex != other.rowIndex ? Integer.compare(rowIndex, other.rowIndex) : Integer.compare(columnIndex, other.columnIndex);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CellPosition && compareTo((CellPosition) other) == 0;
    }

    @Override
    public int hashCode() {
        // For example, (1,2) hashes to 33.
        return rowIndex * 31 + columnIndex;
    }
}
