/*
 * Swing action that flips one grand-total flag on the pivot data model of the model it was given.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows or leaves out the grand total of the header's side. */
final class ShowGrandTotalAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;

    ShowGrandTotalAction(HeaderTable table, String name, PivotTableModel model) {
        super(name);
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        // Each firing inverts the current flag, so two clicks bring it back. The model's
        // isRowHeader picks the row flag; otherwise the column flag changes.
        if (model.isRowHeader()) {
            model.getDataModel().setShowGrandTotalForRow(!model.getDataModel().isShowGrandTotalForRow());
        } else {
            model.getDataModel().setShowGrandTotalForColumn(!model.getDataModel().isShowGrandTotalForColumn());
        }
    }
}
