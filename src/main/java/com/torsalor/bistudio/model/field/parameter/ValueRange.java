/*
 * Holds the range a parameter's value may take as fixed values of its data type and converts it to
 * and from the workbook's RangeData text. createBindingData writes each bound with the type's
 * toValueString and readBindingData reads it back with toValueObject, so an open (null) bound
 * stays null both ways.
 */
package com.torsalor.bistudio.model.field.parameter;

import com.torsalor.bistudio.databindings.RangeData;

/**
 * The range a parameter's value may take: minimum, maximum and step, each possibly open (null).
 */
public class ValueRange {
    private final ParameterDataType dataType;
    private final Object minimum;
    private final Object maximum;
    private final Object step;

    public ValueRange(ParameterDataType dataType, Object minimum, Object maximum, Object step) {
        this.dataType = dataType;
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
    }

    public Object getMinimum() {
        return minimum;
    }

    public Object getMaximum() {
        return maximum;
    }

    public Object getStep() {
        return step;
    }

    /**
     * A date bound is written as its milliseconds and any other as its string, so a Float minimum
     * of 1.5 becomes "1.5".
     */
    public RangeData createBindingData() {
        RangeData data = new RangeData();
        data.minimum = dataType.toValueString(minimum);
        data.maximum = dataType.toValueString(maximum);
        data.step = dataType.toValueString(step);
        return data;
    }

    /** The range written by createBindingData, in values of the type; null without data. */
    public static ValueRange readBindingData(ParameterDataType dataType, RangeData data) {
        // Text that doesn't read as the type, such as "abc" for Integer, throws
        // NumberFormatException.
        return data == null ? null : new ValueRange(dataType, dataType.toValueObject(data.minimum), dataType.toValueObject(data.maximum),
            dataType.toValueObject(data.step));
    }

    @Override
    public String toString() {
        return "[" + minimum + ", " + maximum + ", step " + step + "]";
    }
}
