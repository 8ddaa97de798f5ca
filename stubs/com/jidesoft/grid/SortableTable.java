/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SortableTable (JIDE Grids is not served): a
 * table whose model wraps the given one in a SortableTableModel; a click on a sortable column's
 * header sorts by it, ascending, then descending.
 */
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class SortableTable extends JTable {
    public SortableTable() {
        this(new DefaultTableModel());
    }

    public SortableTable(TableModel model) {
        super(model);
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int column = columnAtPoint(e.getPoint());
                SortableTableModel sorted = (SortableTableModel) getModel();
                int modelColumn = column < 0 ? -1 : convertColumnIndexToModel(column);
                if (modelColumn >= 0 && sorted.isColumnSortable(modelColumn)) {
                    sorted.sortBy(modelColumn, sorted.sortColumn != modelColumn || !sorted.ascending);
                }
            }
        });
    }

    /** Shows the model through a sortable model wrapping it, unless it is one. */
    @Override
    public void setModel(TableModel model) {
        super.setModel(model instanceof SortableTableModel ? model : new SortableTableModel(model));
    }

    /** Sorts the rows by the model column; -1 shows them in the actual model's order. */
    public void sortColumn(int column, boolean ascending) {
        ((SortableTableModel) getModel()).sortBy(column, ascending);
    }
}
