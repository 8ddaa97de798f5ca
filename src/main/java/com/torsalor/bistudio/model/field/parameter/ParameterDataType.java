package com.torsalor.bistudio.model.field.parameter;

import com.torsalor.bistudio.model.DataType;
import com.torsalor.library.desktop.utils.DateGrouping;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.util.Date;

/**
 * The type of a parameter's value, with how the value is written as text in workbook XML.
 */
public enum ParameterDataType implements DataType {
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

    /** The format a value is typed in: the short date (and time) for dates, none for the others. */
    public Format getEditFormat() {
        if (this == Date) {
            return DateFormat.getDateInstance(DateFormat.SHORT);
        }
        return this == DateTime ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM) : null;
    }

    /**
     * The value typed as the text, trimmed (a Float as the exact BigDecimal typed); text that doesn't
     * read as one throws IllegalArgumentException.
     */
    public Object parse(java.lang.String text) {
        java.lang.String trimmed = text == null ? "" : text.trim();
        try {
            switch (this) {
            case Float:
                return new java.math.BigDecimal(trimmed);
            case Integer:
                return java.lang.Integer.valueOf(trimmed);
            case Boolean:
                return java.lang.Boolean.valueOf(trimmed);
            case Date:
                return new java.sql.Date(((Date) getEditFormat().parseObject(trimmed)).getTime());
            case DateTime:
                return new Timestamp(((Date) getEditFormat().parseObject(trimmed)).getTime());
            default:
                return text;
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException("\"" + trimmed + "\" is not a " + this + " value.", e);
        }
    }

    /** Numbers are measures, other values dimensions. */
    @Override
    public int getTypeCode() {
        return this == Float || this == Integer ? MEASURE : DIMENSION;
    }

    /** A parameter's dates are not grouped. */
    @Override
    public DateGrouping getTypeSpec() {
        return null;
    }
}
