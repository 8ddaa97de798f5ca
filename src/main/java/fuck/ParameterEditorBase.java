package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.common.ui.util.LabelUtils;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A current-value editor of the parameter dialog: a label and an input in one row; commit takes the
 * input's value into the dialog's parameter.
 */
abstract class ParameterEditorBase extends ConfigPanel implements ParameterEditor {
    final ParameterDefinition owner;
    final ParameterDataType dataType;
    ParameterValue value;
    private final JLabel label = new JLabel(ParameterMessages.VALUE_LABEL);

    ParameterEditorBase(ParameterDefinition owner, ParameterDataType dataType) {
        this.owner = owner;
        this.dataType = dataType;
    }

    /** The value the input holds; input that is no value of the type throws. */
    abstract ParameterValue readInput();

    /** Shows the dialog's current value in the input. */
    abstract void showValue(ParameterValue current);

    @Override
    public final ParameterDataType getDataType() {
        return dataType;
    }

    @Override
    public final ParameterValue getValue() {
        return value;
    }

    @Override
    public final void populateRows() {
        value = owner.getValue();
        showValue(value);
    }

    @Override
    public final void buildLayout() {
        LabelUtils.configureLabel(owner, label, getInputComponent(), null);
        setLayout(new double[] { -2.0D, -1.0D }, new double[] { -2.0D }, 10, 5);
        add(0, 0, label);
        add(1, 0, getInputComponent());
    }

    @Override
    public final void initComponents() {
        buildLayout();
    }

    @Override
    public final void initListeners() {
        populateRows();
    }

    @Override
    public final Component getComponent() {
        return this;
    }

    @Override
    public final void commit() {
        updateValue();
        owner.setValue(value);
    }

    @Override
    public final void updateValue() {
        value = readInput();
    }

    @Override
    public final boolean isInputValid() {
        try {
            readInput();
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
