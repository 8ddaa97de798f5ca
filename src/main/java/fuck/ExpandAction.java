/*
 * A menu action that flips one header cell's group of the pivot model.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Expands a collapsed group of a header cell or collapses an expanded one. */
final class ExpandAction extends AbstractAction {
    private final HeaderTable table;
    private final boolean expanded;
    private final PivotTableModel model;
    private final int row;
    private final int column;

    ExpandAction(HeaderTable table, String name, boolean expanded, PivotTableModel model, int row, int column) {
        super(name);
        this.table = table;
        this.expanded = expanded;
        this.model = model;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        // Uses the state captured when the action was built, not the model's current state. So the
        // action always sets the opposite of what was seen then.
        model.setExpandedAt(row, column, !expanded);
    }
}
