/*
 * Swing action that finds the pivot from whichever table it was given and asks that pivot to
 * restore its hidden columns.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the hidden data columns and row field columns again. */
final class ShowAllColumnsAction extends AbstractAction {
    private final javax.swing.JTable table;

    ShowAllColumnsAction(javax.swing.JTable table, String name) {
        super(name);
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        // The table must be a HeaderTable or a PivotDataTable; any other JTable fails the cast
        // when the action fires.
        PivotComponent pivot = table instanceof HeaderTable ? ((HeaderTable) table).getPivot() : ((PivotDataTable) table).getWrapper();
        pivot.showAllColumns();
    }
}
