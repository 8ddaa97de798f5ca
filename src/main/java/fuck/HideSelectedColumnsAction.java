/*
 * A menu action that hides every data column in a list captured at construction, going through the
 * data table's wrapper.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Hides the selected data columns. */
final class HideSelectedColumnsAction extends AbstractAction {
    private final PivotDataTable table;
    private final java.util.List<Integer> columns;

    HideSelectedColumnsAction(PivotDataTable table, String name, java.util.List<Integer> columns) {
        super(name);
        this.table = table;
        this.columns = columns;
    }

    public void actionPerformed(ActionEvent e) {
        // Columns are hidden one call at a time, in the list's order.
        for (int column : columns) {
            table.getWrapper().hideDataColumn(column);
        }
    }
}
