/*
 * Base of a parameter's dashboard control. initComponents stacks the prompt label over the
 * subclass's input, and loadValue copies the prompt and the field's current value into them.
 * commit writes the input's value back into the field through the field's data type and then
 * commits the holder. The updating flag, set only while loadValue runs, turns commit into a no-op,
 * so input events fired during loading do not push the value back.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A dashboard control of a parameter: its prompt above an input; a change made in the input is put
 * into the parameter and committed.
 */
abstract class ParameterControlBase extends ConfigPanel implements ParameterControl {
    final ParameterHolder parameter;
    private final JLabel prompt = new JLabel();
    private boolean updating;

    ParameterControlBase(ParameterHolder parameter) {
        this.parameter = parameter;
    }

    abstract JComponent getInput();

    /** Shows the value in the input. */
    abstract void showValue(Object value);

    @Override
    public final void initComponents() {
        setOpaque(false);
        setLayout(new double[] { -1 }, new double[] { -2.0, -2.0 }, 0, 5);
        add(0, 0, prompt);
        add(0, 1, getInput());
    }

    @Override
    public final void loadValue() {
        try {
            updating = true;
            prompt.setText(parameter.getPrompt());
            showValue(parameter.getParameterField().getCurrentValue());
        } finally {
            // Cleared in finally so that a throwing showValue does not leave commit blocked.
            updating = false;
        }
    }

    @Override
    public final Component getComponent() {
        return this;
    }

    @Override
    public final void commit() {
        // canCommit lets a subclass refuse a value; here it always allows.
        if (isUpdating() || !canCommit()) {
            return;
        }
        applyValue();
        parameter.commit();
    }

    @Override
    public final JComponent getFocusComponent() {
        return getInput();
    }

    @Override
    public final void applyValue() {
        ParameterField2 field = parameter.getParameterField();
        field.setTypedValue(field.getDataType(), getValue());
    }

    @Override
    public boolean canCommit() {
        return true;
    }

    @Override
    public final boolean isUpdating() {
        return updating;
    }
}
