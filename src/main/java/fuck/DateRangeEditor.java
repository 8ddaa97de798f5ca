/*
 * Edits the minimum and maximum of a date parameter's range, using two date editors built for the
 * parameter's data type. initComponents lays out the labels and editors. initListeners loads the
 * range held by the owner. commit writes both ends back, so the range changes only when commit is
 * called.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.RangeSettings;

import java.awt.Component;
import java.util.Date;

import javax.swing.JLabel;

/** The range of a date parameter: the first and last date, each left empty when open. */
final class DateRangeEditor extends ConfigPanel implements ValueSetEditor {
    private final ParameterDefinition owner;
    private final ParameterDataType dataType;
    private final ParameterDateComboBox minimum;
    private final ParameterDateComboBox maximum;

    DateRangeEditor(ParameterDefinition owner, ParameterDataType dataType, AllowableValueType allowableType) {
        this.owner = owner;
        this.dataType = dataType;
        this.minimum = ParameterControls.createDateTimeEditor(dataType);
        this.maximum = ParameterControls.createDateTimeEditor(dataType);
    }

    @Override
    public void initComponents() {
        // Each of the two lines pairs a label with its editor, the minimum on the first and the
        // maximum on the second.
        setLayout(new double[] { -2.0D, -1.0D }, new double[] { -2.0D, -2.0D }, 10, 5);
        add(0, 0, new JLabel(Messages.get("RangeEditor.minimum", "Minimum:")));
        add(1, 0, minimum);
        add(0, 1, new JLabel(Messages.get("RangeEditor.maximum", "Maximum:")));
        add(1, 1, maximum);
    }

    @Override
    public void initListeners() {
        // Despite its name, this adds no listener; it copies the stored range ends into the
        // editors, and the stored values must be Date or null for the casts.
        RangeSettings range = owner.getRangeSettings();
        minimum.setDate((Date) range.getMinimum());
        maximum.setDate((Date) range.getMaximum());
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void commit() {
        // Both ends are always written. An empty editor hands a null date to toValue, and whatever
        // that returns is stored as that end.
        RangeSettings range = owner.getRangeSettings();
        range.setMinimum(ParameterTypes.toValue(dataType, minimum.getDate()));
        range.setMaximum(ParameterTypes.toValue(dataType, maximum.getDate()));
    }
}
