package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Orders the groups of a header field as they first appear in the data. */
final class UnsortAction extends AbstractAction {
    private final HeaderTable table;
    private final int row;
    private final int column;

    UnsortAction(HeaderTable table, String name, int row, int column) {
        super(name);
        this.table = table;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        table.getPivot().sortField(table, row, column, -1);
    }
}
