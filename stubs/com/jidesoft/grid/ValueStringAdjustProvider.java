/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ValueStringAdjustProvider (JIDE Grids is not
 * served): a table that gives its cells' text itself.
 */
package com.jidesoft.grid;

public interface ValueStringAdjustProvider {
    boolean needAdjustCellValueString(int row, int column);

    String getValueAtInString(int row, int column, ValueConverter converter);
}
