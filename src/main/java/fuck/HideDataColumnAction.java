/*
 * A menu action that, when fired, hides one data column through the data table's wrapper.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Hides a data column. */
final class HideDataColumnAction extends AbstractAction {
    private final PivotDataTable table;
    private final int column;

    HideDataColumnAction(PivotDataTable table, String name, int column) {
        super(name);
        this.table = table;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        // The column index is the one fixed at construction.
        table.getWrapper().hideDataColumn(column);
    }
}
