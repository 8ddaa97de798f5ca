/*
 * A menu action named at construction that, when fired, asks the header table's pivot to hide the
 * field at the column index it was built with.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Hides a row field's column of the row header. */
final class HideColumnAction extends AbstractAction {
    private final HeaderTable table;
    private final int column;

    HideColumnAction(HeaderTable table, String name, int column) {
        super(name);
        this.table = table;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        // Uses the column captured at construction, not the current selection.
        table.getPivot().hideField(column);
    }
}
