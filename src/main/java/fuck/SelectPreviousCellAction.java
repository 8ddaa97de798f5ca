/*
 * Action that moves the main table's selection one cell to the left, wrapping to the last column
 * of the previous row, and from the first row to the last row.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

final class SelectPreviousCellAction extends AbstractAction
{
    final TableContainer owner;

    SelectPreviousCellAction(TableContainer container)
    {
        super();
        owner = container;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        int row, col;
        JTable table = owner._mainTable;
        row = table.getSelectedRow();
        col = table.getSelectedColumn();
        // From column 0 the selection wraps: in a table of 5 rows and 4 columns, (2,0) moves to
        // (1,3) and (0,0) moves to (4,3).
        if ( col == 0 )
        {
            col = table.getColumnCount() - 1;
            if ( row == 0 )
                row = table.getRowCount() - 1;
            else row--;
        }
        else col--;
        table.changeSelection(row, col, false, false);
    }
}
