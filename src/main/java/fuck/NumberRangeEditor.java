/*
 * Edits the minimum, maximum and step of a numeric parameter's RangeSettings in three labelled
 * text fields. initComponents lays out the labels and fields. initListeners fills the fields from
 * the owner's current range. commit parses each field with the data type and writes all three
 * values back. The owner's range is read in initListeners and commit, never in the constructor.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.RangeSettings;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;

/** The range of a numeric parameter: minimum, maximum and step, each left empty when open. */
final class NumberRangeEditor extends ConfigPanel implements ValueSetEditor {
    private final ParameterDefinition owner;
    private final ParameterDataType dataType;
    private final JTextField minimum = new JTextField();
    private final JTextField maximum = new JTextField();
    private final JTextField step = new JTextField();

    NumberRangeEditor(ParameterDefinition owner, ParameterDataType dataType, AllowableValueType allowableType) {
        this.owner = owner;
        this.dataType = dataType;
    }

    @Override
    public void initComponents() {
        setLayout(new double[] { -2.0D, -1.0D }, new double[] { -2.0D, -2.0D, -2.0D }, 10, 5);
        add(0, 0, new JLabel(Messages.get("RangeEditor.minimum", "Minimum:")));
        add(1, 0, minimum);
        add(0, 1, new JLabel(Messages.get("RangeEditor.maximum", "Maximum:")));
        add(1, 1, maximum);
        add(0, 2, new JLabel(Messages.get("RangeEditor.step", "Step size:")));
        add(1, 2, step);
    }

    @Override
    public void initListeners() {
        RangeSettings range = owner.getRangeSettings();
        minimum.setText(text(range.getMinimum()));
        maximum.setText(text(range.getMaximum()));
        step.setText(text(range.getStep()));
    }

    private String text(Object value) {
        // ParameterValue formats the value, so each field shows it as the parameter's data type
        // writes it.
        return new ParameterValue(dataType, value).getFormattedValue();
    }

    private Object read(JTextField field) {
        // Blank or whitespace-only text means an open end and gives null. Any other text is parsed
        // untrimmed, so whatever dataType.parse throws reaches commit's caller.
        return field.getText().trim().isEmpty() ? null : dataType.parse(field.getText());
    }

    @Override
    public Component getComponent() {
        return this;
    }

    /** Takes the range typed; text that is no number throws. */
    @Override
    public void commit() {
        RangeSettings range = owner.getRangeSettings();
        // The setters run in turn, so if the maximum fails to parse, the new minimum is already
        // stored.
        range.setMinimum(read(minimum));
        range.setMaximum(read(maximum));
        range.setStep(read(step));
    }
}
