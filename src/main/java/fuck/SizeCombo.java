package fuck;

import javax.swing.DefaultComboBoxModel;

/** A combo of fixed entries that may also take typed text unless it is strict. */
public class SizeCombo extends ComboBoxField {
    private boolean strict = true;

    public SizeCombo(Object[] items) {
        setItems(items);
    }

    public void setItems(Object[] items) {
        setModel(new DefaultComboBoxModel<Object>(items));
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /** A strict combo selects only its entries. */
    @Override
    public void setSelectedItem(Object item) {
        if (!strict || item == null || ((DefaultComboBoxModel<Object>) getModel()).getIndexOf(item) >= 0) {
            super.setSelectedItem(item);
        }
    }
}
