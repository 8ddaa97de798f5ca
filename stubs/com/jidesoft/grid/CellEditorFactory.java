/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.CellEditorFactory (JIDE Grids is not served):
 * makes a new cell editor on each call.
 */
package com.jidesoft.grid;

import javax.swing.CellEditor;

public interface CellEditorFactory {
    CellEditor create();
}
