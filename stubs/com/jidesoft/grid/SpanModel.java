/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SpanModel (JIDE Grids is not served): a table
 * model whose cells may span several rows and columns.
 */
package com.jidesoft.grid;

public interface SpanModel {
    /** The span the cell lies in; null for a cell of its own. */
    CellSpan getCellSpanAt(int row, int column);
}
