package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A format panel entry with a date pattern: a predefined format, or a custom one. It shows as
 * the pattern and today's date in it.
 */
public class FormatPanelDateOption extends FormatPanelOption {
    private final String pattern;
    private DataField field;

    public FormatPanelDateOption(Format format) {
        this(DateFormatOption.Predefined, format.getClass(), FormatUtil.getPattern(format));
    }

    /** The format class is a SimpleDateFormat's, the only one with a date pattern here. */
    public FormatPanelDateOption(FormatOption formatOption, Class<?> formatClass, String pattern) {
        super(formatOption, null);
        this.pattern = pattern;
    }

    /** The field the format is shown for. */
    public void setField(DataField field) {
        this.field = field;
    }

    public DataField getField() {
        return field;
    }

    @Override
    public Format getFormat() {
        return new SimpleDateFormat(pattern);
    }

    @Override
    public String toString() {
        return pattern + " (" + getFormat().format(new Date()) + ")";
    }
}
