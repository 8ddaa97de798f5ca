/*
 * Clears the hidden groups of one side of a pivot sheet, the rows or the columns according to the
 * header, then refreshes the data model so they show again.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the hidden groups of the header's side again. */
final class ClearFilterAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;
    private final int row;
    private final int column;

    ClearFilterAction(HeaderTable table, String name, PivotTableModel model, int row, int column) {
        super(name);
        this.table = table;
        this.model = model;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        (model.isRowHeader() ? model.getDataModel().getSheet().getRows() : model.getDataModel().getSheet().getColumns()).getHidden().clear();
        // Without this refresh the view would go on showing the old filter.
        model.getDataModel().refresh();
    }
}
