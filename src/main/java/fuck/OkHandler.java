package fuck;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog whose OK and Cancel buttons (OkButtonAction, CancelButtonAction) call onOk and onCancel;
 * a dialog overrides the ones its buttons use.
 */
public abstract class OkHandler extends JDialog {

    protected OkHandler(Window owner, String title, ModalityType modality) {
        super(owner, title, modality);
    }

    void onOk() {
    }

    void onCancel() {
    }
}
