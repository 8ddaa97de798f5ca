/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ISortableTableModel (JIDE Grids is not served):
 * a table model sorted by a list of columns, each column of it able to be taken out of the sort.
 */
package com.jidesoft.grid;

import java.util.List;

import javax.swing.table.TableModel;

public interface ISortableTableModel extends TableModel {
    /** The columns sorted by, first to last; a copy. */
    List<SortItem> getSortingColumns();

    void unsortColumn(int column);

    class SortItem {
        public final int column;
        public final boolean ascending;

        public SortItem(int column, boolean ascending) {
            this.column = column;
            this.ascending = ascending;
        }
    }
}
