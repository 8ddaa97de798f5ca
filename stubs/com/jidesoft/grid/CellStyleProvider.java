/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.CellStyleProvider (JIDE Grids is not served):
 * gives the style of a cell of a table's model.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

public interface CellStyleProvider {
    CellStyle getCellStyleAt(TableModel model, int row, int column);
}
