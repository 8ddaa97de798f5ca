/*
 * Expands a whole level of the pivot header at once.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Expands every group of a header field. */
final class ExpandColumnAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;
    private final int column;
    private final int row;

    ExpandColumnAction(HeaderTable table, String name, PivotTableModel model, int column, int row) {
        super(name);
        this.table = table;
        this.model = model;
        this.column = column;
        this.row = row;
    }

    public void actionPerformed(ActionEvent e) {
        // A row header's levels run across its columns and a column header's down its rows, so the
        // level comes from column or row. For a row header at column 2, level 2 is expanded.
        model.setLevelExpanded(model.isRowHeader() ? column : row, true);
    }
}
