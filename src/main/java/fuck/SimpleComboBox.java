package fuck;

/** A combo box of a fixed list of items. */
public class SimpleComboBox extends ComboBox {
    public SimpleComboBox(Object[] items) {
        super(items);
    }
}
