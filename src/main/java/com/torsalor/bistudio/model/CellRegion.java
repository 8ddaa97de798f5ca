package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A rectangle of selected data cells of a pivot sheet, first and last row and column included.
 */
public class CellRegion {
    private final int firstRow;
    private final int firstColumn;
    private final int lastRow;
    private final int lastColumn;

    public CellRegion(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    /** The cells of the region that lie in the sheet's data area. */
    public List<CellPosition> getCells(PivotSheet layout) {
        List<CellPosition> cells = new ArrayList<CellPosition>();
        for (int row = Math.max(0, firstRow); row <= Math.min(lastRow, layout.getRowCount() - 1); row++) {
            for (int column = Math.max(0, firstColumn); column <= Math.min(lastColumn, layout.getColumnCount() - 1); column++) {
                cells.add(new CellPosition(row, column));
            }
        }
        return cells;
    }
}
