/*
 * A menu action that asks the header table's pivot to hide the groups of the selected header
 * cells.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Hides the groups of the selected header cells. */
final class HideSelectedValuesAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;

    HideSelectedValuesAction(HeaderTable table, String name, PivotTableModel model) {
        super(name);
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        // The selection is read when the action fires, not when it was built.
        table.getPivot().hideSelectedGroups(table);
    }
}
