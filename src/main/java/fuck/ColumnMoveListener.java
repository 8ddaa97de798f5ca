/*
 * Records the first start and the latest end of column moves in the dialog's columnFromIndex and
 * columnToIndex fields; the other column-model events are ignored.
 */
package fuck;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/** Notes where a drag of a preview column started and where it is now. */
final class ColumnMoveListener implements TableColumnModelListener {
    private final CombineFieldDialog dialog;

    ColumnMoveListener(CombineFieldDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
        // Move events that leave the index unchanged are dropped.
        if (e.getFromIndex() == e.getToIndex()) {
            return;
        }
        // -1 marks no move yet, so only the first move sets the start: moves from 2 to 3 and then
        // from 3 to 4 leave from at 2 and to at 4.
        if (dialog.columnFromIndex == -1) {
            dialog.columnFromIndex = e.getFromIndex();
        }
        dialog.columnToIndex = e.getToIndex();
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }
}
