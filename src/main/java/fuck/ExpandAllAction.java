/*
 * An action that asks the pivot model to expand all of its groups when it is performed.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Expands every group of a header. */
final class ExpandAllAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;

    ExpandAllAction(HeaderTable table, String name, PivotTableModel model) {
        super(name);
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        model.expandAll();
    }
}
