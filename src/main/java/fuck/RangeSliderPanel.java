/*
 * Edits a parameter with a slider bounded by the parameter's value range, shown under a disabled
 * value field with black, centered text. loadValue builds a SliderModel from the parameter field,
 * sets the slider's bounds and position from the model's ranges and fills the field. getValue maps
 * the slider position back through that model, and commit stores it in the field, then commits the
 * parameter. getValue and commit read the model that loadValue creates, so loadValue must run
 * first.
 */
package fuck;

import com.torsalor.bistudio.model.field.parameter.ValueRange;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.jidesoft.range.Range;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Panel used for defining a parameter value with a slider.
 */
public final class RangeSliderPanel extends ConfigPanel implements ParameterControl
{
    /**
     * Parameter used for defining parameter behavior.
     */
    private final ParameterHolder parameter;
    /**
     * Label/prompt display area.
     */
    ValueField label;
    /**
     * Slider.
     */
    private JSlider slider;

    /**
     * True only while loadValue runs; commit returns early while it is set.
     */
    private boolean updating;
    SliderModel model;

    /** Logger */
    static final AppLogger log = AppLogger.getInstance();

    /**
     * Create new instance.
     *
     * @param parameter
     */
    public RangeSliderPanel(final ParameterHolder parameter)
    {
        this.parameter  = parameter;
        label           = createLabel();
        slider          = createSlider();
    }

    @Override
    public final void loadValue()
    {
        try
        {
            // Set before the slider is touched, because setRangeProperties notifies change
            // listeners; the finally block clears it even when loading throws.
            updating = true;
            
            //Retrieve current value
            model = createModel(parameter.getParameterField());

            Range range = model.getRange();
            Range resetRange = model.getCurrentRange();

            // Position is the current range's lower bound, extent is 0, and the bounds come from
            // the full range; both ranges must hold Integer bounds for these casts. For range
            // 0..100 with current range 30..60, the slider spans 0..100 and sits at 30.
            slider.getModel().setRangeProperties((Integer) resetRange.lower(), 0, (Integer) range.lower(), (Integer) range.upper(), false);
            updateSliderState();

            //Set label properties
            label.setPrompt(parameter.getPrompt());
            label.setValue(model.getDisplayValue());
        }
        finally
        {
            updating = false;
        }
    }

    @Override
    public final void initComponents()
    {
        setOpaque(false);
        setLayout(new double[] { -1 }, new double[] { -2.0, -1 }, 0, 5);

        NestedPanel pnl = new NestedPanel(this, new GridLayout(1, 1));
        pnl.add(label);

        add(0, 0, label);        
        add(0, 1, slider);
        
        setBorder(new EmptyBorder(10, 5, 5, 5));
        setMaximumSize(new Dimension(500, 150));
    }

    @Override
    public final Component getComponent()
    {
        return this;
    }

    @Override
    public final void commit()
    {
        // Ignores calls made while loadValue resets the slider, so loading never writes back to
        // the parameter.
        if (isUpdating())
        {
            return;
        }

        //Set parameter value
        applyValue();

        //Commit parameter
        parameter.commit();
    }

    @Override
    public final JComponent getFocusComponent()
    {
        return label;
    }

    @Override
    public final void applyValue()
    {
        ParameterField2 field = parameter.getParameterField();
        field.setTypedValue(field.getDataType(), getValue());
    }

    @Override
    public final boolean canCommit()
    {
        return true;
    }

    @Override
    public final Object getValue()
    {
        // Turns the slider's integer position into a parameter value through the model.
        return model.getValue(slider.getValue());
    }

    @Override
    public final boolean isUpdating()
    {
        return updating;
    }

    private ValueField createLabel()
    {
        ValueField lbl = new ValueField();
        lbl.initialize();
        lbl.setEnabled(false);
        lbl.setDisabledTextColor(Color.BLACK);
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        return lbl;
    }

    private JSlider createSlider()
    {
        JSlider sl = new JSlider();
        sl.addChangeListener(new SliderChangeListener(this, sl));
        sl.setOpaque(false);
        return sl;
    }

    private SliderModel createModel(final ParameterField2 parameterField)
    {
        ValueRange r = parameterField.getValueRange();
        
        //Retrieve parameter value
        SliderModel m = SliderModels.create(r);
        m.setValue(parameterField.getCurrentValue());

        //Return new model
        return m;
    }

    private void updateSliderState()
    {
        double distance = model.getDistance();
        // A distance of 0 or less disables the slider; focus then moves to its parent so it does
        // not stay on a disabled control.
        slider.setEnabled(distance > 0.0);
        if (!slider.isEnabled() && slider.hasFocus())
        {
            slider.getParent().requestFocus();
        }
    }
}
