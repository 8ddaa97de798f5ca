package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

import javax.swing.JComponent;

/** A value editor of one data type: its rows are filled from the parameter and laid out. */
public interface ParameterEditor extends ValueEditor {
    ParameterDataType getDataType();

    ParameterValue getValue();

    void populateRows();

    void buildLayout();

    JComponent getInputComponent();

    void updateValue();

    boolean isInputValid();

    void initComponents();

    void initListeners();

    @Override
    default ParameterValue getCurrentValue() {
        return getValue();
    }

    @Override
    default JComponent getFocusComponent() {
        return getInputComponent();
    }
}
