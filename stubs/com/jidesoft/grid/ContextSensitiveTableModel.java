/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ContextSensitiveTableModel (JIDE Grids is not
 * served): a table model that gives each cell the converter context its value is shown with.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.TableModel;

public interface ContextSensitiveTableModel extends TableModel {
    ConverterContext getConverterContextAt(int row, int column);
}
