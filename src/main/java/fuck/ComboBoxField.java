package fuck;

import javax.swing.JComboBox;

/** A combo box of texts. */
public class ComboBoxField extends JComboBox<Object> {

    public void addItems(java.util.Collection<?> items) {
        for (Object item : items) {
            addItem(item);
        }
    }

    public void selectItem(String item) {
        setSelectedItem(item);
    }

    /** The selected item's text, "" when none is selected. */
    public String getSelectedString() {
        Object item = getSelectedItem();
        return item == null ? "" : item.toString();
    }
}
