/*
 * Shows a parameter as a combo box filled from its field's value list, and commits the selection
 * whenever the combo box fires an action event.
 */
package fuck;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/** A parameter of listed values on a dashboard: a list to choose from. */
final class ListParameterControl extends ParameterControlBase {
    private final JComboBox<Object> values = new JComboBox<Object>();

    ListParameterControl(ParameterHolder parameter) {
        super(parameter);
        // setSelectedItem in showValue also fires action events, so refilling the box can itself
        // call commit.
        values.addActionListener(e -> commit());
    }

    @Override
    JComponent getInput() {
        return values;
    }

    @Override
    void showValue(Object value) {
        values.removeAllItems();
        // With no value list the box stays empty.
        if (parameter.getParameterField().getValueList() != null) {
            for (Object item : parameter.getParameterField().getValueList()) {
                values.addItem(item);
            }
        }
        values.setSelectedItem(value);
    }

    @Override
    public Object getValue() {
        return values.getSelectedItem();
    }
}
