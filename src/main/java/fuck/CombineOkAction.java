package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK of the combined field dialog: saves the field and closes the dialog when it is valid. */
final class CombineOkAction extends AbstractAction {
    private final CombineFieldDialog dialog;

    CombineOkAction(CombineFieldDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.saveAndClose();
    }
}
