/*
 * Swing action that keeps only the header table; each firing goes through the table's pivot to its
 * data model, which restores the hidden groups.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows every hidden group again. */
final class ShowAllAction extends AbstractAction {
    private final HeaderTable table;

    ShowAllAction(HeaderTable table, String name) {
        super(name);
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        table.getPivot().getDataModel().showAllKeys();
    }
}
