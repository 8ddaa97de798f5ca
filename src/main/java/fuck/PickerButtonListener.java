/*
 * Turns the button pressed into the dialog's result: the OK command sets RESULT_AFFIRMED and every
 * other command sets RESULT_CANCELLED. The dialog is then disposed, so the caller reads the result
 * after the dialog has closed.
 */
package fuck;

import com.jidesoft.dialog.ButtonNames;
import com.jidesoft.dialog.StandardDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK picks the selected specification; Cancel closes with nothing picked. */
final class PickerButtonListener implements ActionListener {
    private final ItemPickerDialog dialog;

    PickerButtonListener(ItemPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // OK is recognised by its command string, so any button with a different command cancels.
        if (ButtonNames.OK.equals(e.getActionCommand())) {
            dialog.setDialogResult(StandardDialog.RESULT_AFFIRMED);
        } else {
            dialog.setDialogResult(StandardDialog.RESULT_CANCELLED);
        }
        dialog.dispose();
    }
}
