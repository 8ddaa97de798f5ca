/*
 * Swing action that remembers the clicked data cell and, when fired, hands the wrapper a line
 * sort.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Orders the row groups by the clicked data column's values, ascending. */
final class SortDataAscendingAction extends AbstractAction {
    private final PivotDataTable table;
    private final int row;
    private final int column;

    SortDataAscendingAction(PivotDataTable table, String name, int row, int column) {
        super(name);
        this.table = table;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        // true with the column index is the pairing the column-line actions use, and the last
        // argument true asks for ascending order, where SortDescendingAction passes false.
        table.getWrapper().sortByLine(true, column, true);
    }
}
