/*
 * Swing action that remembers the clicked header cell and passes the table, row and column to the
 * pivot's sortField.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Orders the groups of a header field descending. */
final class SortFieldDescendingAction extends AbstractAction {
    private final HeaderTable table;
    private final int row;
    private final int column;

    SortFieldDescendingAction(HeaderTable table, String name, int row, int column) {
        super(name);
        this.table = table;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        // Order code 1 is the one SortState.of reads as descending; SortAscendingAction passes 0.
        table.getPivot().sortField(table, row, column, 1);
    }
}
