package fuck;

import java.awt.Frame;
import javax.swing.JDialog;

/** A dialog over a frame that a listener opens or closes. */
public class ModalDialog extends JDialog {
    public ModalDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }
}
