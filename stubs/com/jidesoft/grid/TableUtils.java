/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.TableUtils (JIDE Grids is not served): the one
 * helper called, finding a column of a table model by its name.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

public final class TableUtils {
    private TableUtils() {
    }

    /** The index of the first column with the name; -1 when there is none. */
    public static int findColumnIndex(TableModel model, String name) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumnName(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
