package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button action listener which shows a dialog.
 */
final class ShowDialogListener implements ActionListener
{
    final SettingsPanel owner;
    
    ShowDialogListener(SettingsPanel owner)
    {
        this.owner = owner;
    }
    
    /**
     * A new dialog is built on every click, owned by the settings frame.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        //Create and show the dialog
        ModalDialog pspn = new ModalDialog(owner.frame, true);
        pspn.setVisible(true);
    }
}
