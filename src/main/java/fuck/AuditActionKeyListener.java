/*
 * Key handling for the audit action combo box of a ServerAuditSpecDialog, acting on the dialog's
 * audit actions table.
 */
package fuck;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the audit action combo ends the cell's edit, Escape cancels it. */
public class AuditActionKeyListener extends KeyAdapter {
    private final ServerAuditSpecDialog dialog;
    private final ComboBoxField comboBox;

    public AuditActionKeyListener(ServerAuditSpecDialog dialog, ComboBoxField comboBox) {
        this.dialog = dialog;
        this.comboBox = comboBox;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Enter commits only while the popup is closed, so Enter in the open list picks an item
        // instead. Escape first checks isEditing, since getCellEditor is null when no cell is
        // being edited.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && !comboBox.isPopupVisible()) {
            DialogUtils.stopEditing(dialog.auditActionsTable);
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE && dialog.auditActionsTable.isEditing()) {
            dialog.auditActionsTable.getCellEditor().cancelCellEditing();
        }
    }
}
