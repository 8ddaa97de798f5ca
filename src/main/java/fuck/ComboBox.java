/*
 * Combo box of Object items, either empty or filled from an array.
 */
package fuck;

import javax.swing.JComboBox;

/** A dialog's combo box. */
public class ComboBox extends JComboBox<Object> {
    public ComboBox() {
    }

    public ComboBox(Object[] items) {
        super(items);
    }
}
