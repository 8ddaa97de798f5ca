/*
 * Collapses every group of a pivot header by handing the whole job to its model.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Collapses every group of a header. */
final class CollapseAllAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;

    CollapseAllAction(HeaderTable table, String name, PivotTableModel model) {
        super(name);
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        // The table and the event play no part; the model does all the work.
        model.collapseAll();
    }
}
