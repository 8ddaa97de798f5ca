package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel of the combined field dialog: closes it without a change. */
final class CombineCancelAction extends AbstractAction {
    private final CombineFieldDialog dialog;

    CombineCancelAction(CombineFieldDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onClose();
    }
}
