package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;
import com.jidesoft.converter.ConverterContext;

import fuck.FormatProperty;

import java.text.Format;
import java.util.List;

/**
 * One way of formatting a field's values (automatic, a standard style, a custom pattern) and its
 * conversions between a format, its pattern and its editable properties.
 */
public interface FormatOption {
    boolean isAutomatic();

    Format getDefaultFormat();

    Format getFormat(DataField field, Format format);

    Format getEditFormat();

    Format getEditFormat(DataField field, Format format);

    ConverterContext getConverterContext(DataField field, Format format);

    List<? extends FormatProperty> toProperties(Format format, String[] attributes);

    Format toFormat(String name, String pattern, String[] attributes);

    Format toFormat(List<? extends FormatProperty> properties);

    Format toEditFormat(List<? extends FormatProperty> properties);

    String toFormatClass(Format format);

    String[] toAttributes(List<? extends FormatProperty> properties);

    String toPattern(Format format);

    Format toEditFormat(String[] attributes);
}
