/*
 * Swing action that removes the selected rows of the settings panel's running table from its
 * backing item list, and fires a one-row delete event on the table model after each removal.
 */
package fuck;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;

final class DeleteRowsAction extends AbstractAction
{
    final FieldSettingsPanel settingsPanel;

    DeleteRowsAction(FieldSettingsPanel panel, String name)
    {
        super(name);
        this.settingsPanel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        if ( this.settingsPanel.runningTable.getSelectedRowCount() == 0 )
            return ;
        int[] indexes;
        int i;
        indexes = this.settingsPanel.runningTable.getSelectedRows();
        i = 0;
        do
        {
            if (i >= indexes.length)
                break;
            // Selected indexes are view positions; getActualRowAt maps each one through the
            // wrapping table models to the row index in the underlying model.
            indexes[i] = TableModelWrapperUtils.getActualRowAt(this.settingsPanel.runningTable.getModel(), indexes[i]);
            i++;
        }
        while ( true );
        // Sorting, then removing from the highest index down, keeps the lower indexes valid while
        // items shift. For selected rows {5, 2}, row 5 is removed first and then row 2.
        Arrays.sort(indexes);
        i = indexes.length - 1;
        do {
            if (i < 0)
                break;

            this.settingsPanel.runningItems.remove(indexes[i]);
            this.settingsPanel.runningTableModel.fireTableRowsDeleted(indexes[i], indexes[i]);
            i--;
        } while (true);
    }
}
