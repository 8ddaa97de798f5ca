/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SortableTable (JIDE Grids is not served): a
 * plain Swing table whose rows sort by a click on a column header.
 */
package com.jidesoft.grid;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class SortableTable extends JTable {
    public SortableTable(TableModel model) {
        super(model);
        setAutoCreateRowSorter(true);
    }
}
