package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * The formats of a date field: automatic (the medium date), the long or short date of the
 * locale, one of the predefined patterns, or a custom pattern.
 */
public enum DateFormatOption implements FormatOption {
    Automatic, StandardLongDate, StandardShortDate, Predefined, Custom;

    @Override
    public final boolean isAutomatic() {
        return this == Automatic;
    }

    @Override
    public final Format getDefaultFormat() {
        switch (this) {
        case StandardLongDate:
            return DateFormat.getDateInstance(DateFormat.LONG);
        case StandardShortDate:
            return DateFormat.getDateInstance(DateFormat.SHORT);
        case Predefined:
        case Custom:
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        default:
            return DateFormat.getDateInstance(DateFormat.MEDIUM);
        }
    }

    /** A predefined or custom format as chosen; the other options give their own format. */
    @Override
    public final Format getFormat(DataField field, Format format) {
        return (this == Predefined || this == Custom) && format != null ? format : getDefaultFormat();
    }

    @Override
    public final Format getEditFormat() {
        return getDefaultFormat();
    }

    @Override
    public final Format getEditFormat(DataField field, Format format) {
        return getFormat(field, format);
    }

    /** The format of a pattern, which only predefined and custom formats have. */
    @Override
    public final Format toFormat(String name, String pattern, String[] attributes) {
        return pattern == null ? getDefaultFormat() : new SimpleDateFormat(pattern);
    }

    @Override
    public final String toPattern(Format format) {
        return FormatUtil.getPattern(format);
    }
}
