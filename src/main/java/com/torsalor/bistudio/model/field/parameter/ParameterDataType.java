package com.torsalor.bistudio.model.field.parameter;

import java.sql.Timestamp;
import java.util.Date;

/**
 * The type of a parameter's value, with how the value is written as text in workbook XML.
 */
public enum ParameterDataType {
    Float(java.lang.Float.class), Integer(java.lang.Integer.class), String(java.lang.String.class),
    Boolean(java.lang.Boolean.class), Date(java.sql.Date.class), DateTime(Timestamp.class);

    private final Class<?> valueClass;

    ParameterDataType(Class<?> valueClass) {
        this.valueClass = valueClass;
    }

    public Class<?> getValueClass() {
        return valueClass;
    }

    /** The value as text: a date as its milliseconds, anything else as its string; null stays null. */
    public java.lang.String toValueString(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof Date ? java.lang.String.valueOf(((Date) value).getTime()) : value.toString();
    }

    /** The value of the text written by toValueString; text that doesn't read as one throws. */
    public Object toValueObject(java.lang.String text) {
        if (text == null) {
            return null;
        }
        switch (this) {
        case Float:
            return java.lang.Float.valueOf(text);
        case Integer:
            return java.lang.Integer.valueOf(text);
        case Boolean:
            return java.lang.Boolean.valueOf(text);
        case Date:
            return new java.sql.Date(Long.parseLong(text));
        case DateTime:
            return new Timestamp(Long.parseLong(text));
        default:
            return text;
        }
    }
}
