/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.TableModelWrapper (JIDE Grids is not served): a
 * table model that shows the rows of another in another order.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

public interface TableModelWrapper extends TableModel {
    TableModel getActualModel();

    /** The row of the actual model shown at the row. */
    int getActualRowAt(int row);
}
