/*
 * Swing action bound to one filter key when it is built; firing it passes that same key through
 * the header table's pivot to the data model's showKey.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows a hidden group again. */
final class ShowValueAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotFilterKey key;

    ShowValueAction(HeaderTable table, String name, PivotFilterKey key) {
        super(name);
        this.table = table;
        this.key = key;
    }

    public void actionPerformed(ActionEvent e) {
        table.getPivot().getDataModel().showKey(key);
    }
}
