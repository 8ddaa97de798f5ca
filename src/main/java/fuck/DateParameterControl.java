/*
 * Dashboard input for a date parameter, built as a date editor matched to the parameter's data
 * type. An action on the editor's text field commits the value. canCommit holds only while a date
 * is set. getValue converts the picked date through ParameterTypes.toValue for the parameter's
 * data type.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import java.util.Date;

import javax.swing.JComponent;

/** A date parameter on a dashboard: a date typed or picked. */
final class DateParameterControl extends ParameterControlBase {
    private final ParameterDateComboBox date;

    DateParameterControl(ParameterHolder parameter) {
        super(parameter);
        date = ParameterControls.createDateTimeEditor(parameter.getParameterField().getDataType());
        // Commits straight from the typed text, without waiting for the popup calendar.
        date.getEditor().addActionListener(e -> commit());
    }

    @Override
    JComponent getInput() {
        return date;
    }

    @Override
    void showValue(Object value) {
        date.setDate((Date) value);
    }

    @Override
    public boolean canCommit() {
        return date.getDate() != null;
    }

    @Override
    public Object getValue() {
        return ParameterTypes.toValue(parameter.getParameterField().getDataType(), date.getDate());
    }
}
