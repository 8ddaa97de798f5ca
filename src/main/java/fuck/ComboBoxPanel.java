package fuck;

import javax.swing.JComboBox;

/** A panel whose combo box selects an item. */
public abstract class ComboBoxPanel {
    protected JComboBox comboBox;

    public abstract void selectItem(String item);
}
