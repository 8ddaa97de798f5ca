package fuck;

import javax.swing.JComboBox;

/** A combo box of texts. */
public class ComboBoxField extends JComboBox<Object> {

    /** The selected item's text, "" when none is selected. */
    public String getSelectedString() {
        Object item = getSelectedItem();
        return item == null ? "" : item.toString();
    }
}
