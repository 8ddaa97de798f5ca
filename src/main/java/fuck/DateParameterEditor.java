/*
 * Edits the current value of a date parameter with a date editor built for the parameter's data
 * type. showValue clears the editor for a null value. readInput reads the editor's raw item rather
 * than the combo's date, so text that never became a Date is caught.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import java.util.Date;

import javax.swing.JComponent;

/** The current value of a date parameter: a date typed or picked. */
final class DateParameterEditor extends ParameterEditorBase {
    private final ParameterDateComboBox date;

    DateParameterEditor(ParameterDefinition owner, ParameterDataType dataType) {
        super(owner, dataType);
        date = ParameterControls.createDateTimeEditor(dataType);
    }

    @Override
    public JComponent getInputComponent() {
        return date;
    }

    @Override
    void showValue(ParameterValue current) {
        date.setDate(current == null ? null : (Date) current.getValue());
    }

    /** The date; text that is no date throws. */
    @Override
    ParameterValue readInput() {
        Object item = date.getEditor().getItem();
        // Worked case: typed text "abc" stays a String item and throws with it quoted in the
        // message. A null item passes the check, so an empty editor reaches toValue as a null
        // date.
        if (item != null && !(item instanceof Date)) {
            throw new IllegalArgumentException(Messages.get("ParameterEditor.invalidDate", "\"{0}\" is not a date.", item));
        }
        return new ParameterValue(dataType, ParameterTypes.toValue(dataType, (Date) item));
    }
}
