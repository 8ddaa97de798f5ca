/*
 * A menu action that looks up the group under one header cell and tells the pivot's data model to
 * hide that group's key.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Hides the group of a header cell. */
final class HideValueAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;
    private final int row;
    private final int column;

    HideValueAction(HeaderTable table, String name, PivotTableModel model, int row, int column) {
        super(name);
        this.table = table;
        this.model = model;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        java.util.List<Object> group = table.getPivot().groupAt(table, row, column);
        // When no group is found for the cell, nothing is hidden.
        if (group != null) {
            // isRowHeader tells the data model whether the key belongs to the row side or the
            // column side.
            model.getDataModel().hideKey(model.isRowHeader(), group);
        }
    }
}
