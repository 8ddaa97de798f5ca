package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** A parameter of any value on a dashboard: the value typed, taken on Enter or leaving the field. */
final class TextParameterControl extends ParameterControlBase {
    private final JTextField text = new JTextField();

    TextParameterControl(ParameterHolder parameter) {
        super(parameter);
        text.addActionListener(e -> commit());
        text.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                commit();
            }
        });
    }

    @Override
    JComponent getInput() {
        return text;
    }

    @Override
    void showValue(Object value) {
        text.setText(new ParameterValue(parameter.getParameterField().getDataType(), value).getFormattedValue());
    }

    /** Text that is no value of the parameter's type is not committed. */
    @Override
    public boolean canCommit() {
        try {
            getValue();
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public Object getValue() {
        ParameterDataType type = parameter.getParameterField().getDataType();
        return type.parse(text.getText());
    }
}
