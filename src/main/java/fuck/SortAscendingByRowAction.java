/*
 * Swing action that remembers the clicked data cell and, when fired, hands the wrapper a line
 * sort.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Orders the column groups by the clicked data row's values, ascending. */
final class SortAscendingByRowAction extends AbstractAction {
    private final PivotDataTable table;
    private final int row;
    private final int column;

    SortAscendingByRowAction(PivotDataTable table, String name, int row, int column) {
        super(name);
        this.table = table;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        // false with the row index is the pairing the ByRow actions use, and the last argument
        // true asks for ascending order, where SortDescendingByRowAction passes false.
        table.getWrapper().sortByLine(false, row, true);
    }
}
