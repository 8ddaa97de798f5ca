package com.torsalor.bistudio.model.field.parameter;

/**
 * Which values a parameter accepts: any, one of a list, or any within a range.
 */
public enum AllowableValueType {
    All, List, Range;

    /** The type written in workbook XML; none written means All. */
    public static AllowableValueType readBindingData(String value) {
        return value == null ? All : valueOf(value);
    }
}
