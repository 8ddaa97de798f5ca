/*
 * Deletes the selected row of the dialog's audit actions table when its button fires.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Delete Action button: removes the selected audit action group. */
public class DeleteActionListener implements ActionListener {
    private final ServerAuditSpecDialog dialog;

    public DeleteActionListener(ServerAuditSpecDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // getSelectedRow is read only after editing stops, and with no selection its -1 goes to
        // deleteRow as it is.
        DialogUtils.stopEditing(dialog.auditActionsTable);
        dialog.auditActionsModel.deleteRow(dialog.auditActionsTable.getSelectedRow());
    }
}
