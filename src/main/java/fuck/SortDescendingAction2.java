package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Orders the groups of a header field descending. */
final class SortDescendingAction2 extends AbstractAction {
    private final HeaderTable table;
    private final int row;
    private final int column;

    SortDescendingAction2(HeaderTable table, String name, int row, int column) {
        super(name);
        this.table = table;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        table.getPivotModel().getDataModel().getSheet().getRows().sortByLine(-1, true);
        table.getPivotModel().getDataModel().getSheet().getColumns().sortByLine(-1, true);
        table.setSortOrderAt(row, column, 1);
        table.getPivot().refresh();
    }
}
