package fuck;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Applies a pending row to the owner whenever the table reports an update to that row.
 */
final class InsertRowListener implements TableModelListener
{
    final RowListPanel  owner;

    InsertRowListener(RowListPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void tableChanged(TableModelEvent e)
    {
        switch (e.getType())
        {
            case TableModelEvent.UPDATE:
            {
                try
                {
                    // Only the first updated row is applied. A bad index, such as -1 for a header
                    // change, is ignored; a failure to apply the row is reported.
                    int row = e.getFirstRow();
                    PendingRow pendingRow = (PendingRow)this.owner.pendingRows.getRows().get(row);

                    try
                    {
                        this.owner.applyRow(pendingRow);
                    }
                    catch (Exception ex)
                    {
                        JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
                catch (Exception ex)
                {
                    // ignore
                }

                break;
            }
        }
    }
}
