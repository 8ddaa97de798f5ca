package fuck;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Editable combo box of number format patterns (DecimalFormat syntax): a few common patterns to
 * pick, or any typed pattern. A change of the selection is reported as the property
 * "selectedValue".
 */
public class NumberFormatComboBox extends JComboBox<String> {
    private static final String[] PATTERNS = {"#,##0", "#,##0.00", "0", "0.00", "0.###E0", "#,##0%", "#,##0.00%"};

    public NumberFormatComboBox(String value, boolean showDefault) {
        super(PATTERNS);
        setEditable(true);
        setSelectedValue(value);
        addItemListener(e -> {
            if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                firePropertyChange("selectedValue", null, e.getItem());
            }
        });
    }

    public Object getSelectedValue() {
        return getSelectedItem();
    }

    public void setSelectedValue(Object value) {
        setSelectedItem(value);
    }

    public JTextField getTextField() {
        return (JTextField) getEditor().getEditorComponent();
    }
}
