package fuck;

import javax.swing.JCheckBox;

/** A dialog's check box. */
public class CheckBox extends JCheckBox {
    public CheckBox(String text) {
        super(text);
    }
}
