/*
 * Opens a new modal dialog on each action event, owned by the host's dialogOwner.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDialogListener implements ActionListener
{
    final DialogHost owner;
    
    OpenDialogListener(final DialogHost owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent event) {
        final ModalDialog dlg = new ModalDialog(this.owner.dialogOwner, true);
        dlg.setVisible(true);
    }
}
