package com.torsalor.bistudio.model.field.parameter;

/**
 * The range of a parameter while it is edited: minimum, maximum and step, each null when open.
 */
public class RangeSettings {
    private final ParameterDataType dataType;
    private Object minimum;
    private Object maximum;
    private Object step;

    public RangeSettings(ParameterDataType dataType, Object minimum, Object maximum, Object step) {
        this.dataType = dataType;
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
    }

    public Object getMinimum() {
        return minimum;
    }

    public void setMinimum(Object minimum) {
        this.minimum = minimum;
    }

    public Object getMaximum() {
        return maximum;
    }

    public void setMaximum(Object maximum) {
        this.maximum = maximum;
    }

    public Object getStep() {
        return step;
    }

    public void setStep(Object step) {
        this.step = step;
    }

    /** The range as a parameter field keeps it. */
    public ValueRange toValueRange() {
        return new ValueRange(dataType, minimum, maximum, step);
    }
}
