/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ValueConverter (JIDE Grids is not served): turns
 * a cell's value into what is shown or copied.
 */
package com.jidesoft.grid;

import javax.swing.JTable;

public interface ValueConverter {
    Object convert(JTable table, Object value, int row, int column);
}
