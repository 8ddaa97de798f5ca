/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.MultiTableModel (JIDE Grids is not served): a
 * table model whose columns belong to several tables of a grid; no member of it is called here.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

public interface MultiTableModel extends TableModel {
}
