package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;
import com.jidesoft.converter.ConverterContext;

import fuck.FormatProperty;

import java.text.Format;
import java.util.List;

/**
 * One way of formatting a field's values (automatic, a standard style, a custom pattern) and its
 * conversions between a format, its pattern and its editable properties. An option chosen from a
 * list, rather than edited, has no edit format, properties, attributes or pattern.
 */
public interface FormatOption {
    boolean isAutomatic();

    Format getDefaultFormat();

    Format getFormat(DataField field, Format format);

    default Format getEditFormat() {
        return null;
    }

    default Format getEditFormat(DataField field, Format format) {
        return null;
    }

    /** The field's format as the user object of the default converter context. */
    default ConverterContext getConverterContext(DataField field, Format format) {
        return new ConverterContext(ConverterContext.DEFAULT_CONTEXT.getName(), getFormat(field, format));
    }

    default List<? extends FormatProperty> toProperties(Format format, String[] attributes) {
        return null;
    }

    default Format toFormat(String name, String pattern, String[] attributes) {
        return null;
    }

    default Format toFormat(List<? extends FormatProperty> properties) {
        return null;
    }

    default Format toEditFormat(List<? extends FormatProperty> properties) {
        return null;
    }

    default String toFormatClass(Format format) {
        return format != null ? format.getClass().getSimpleName() : null;
    }

    default String[] toAttributes(List<? extends FormatProperty> properties) {
        return new String[0];
    }

    default String toPattern(Format format) {
        return null;
    }

    default Format toEditFormat(String[] attributes) {
        return null;
    }
}
