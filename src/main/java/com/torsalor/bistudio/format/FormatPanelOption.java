package com.torsalor.bistudio.format;

import java.text.Format;
import java.util.Objects;

/**
 * An entry of a format panel's list: a format option with the format it gives. Two entries are
 * the same when their options and formats are.
 */
public class FormatPanelOption extends FieldFormat {
    /** The option with its default format. */
    public FormatPanelOption(FormatOption formatOption) {
        this(formatOption, formatOption.getDefaultFormat());
    }

    public FormatPanelOption(FormatOption formatOption, Format format) {
        super(formatOption, format);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FormatPanelOption && ((FormatPanelOption) other).getFormatOption() == getFormatOption()
            && Objects.equals(((FormatPanelOption) other).getFormat(), getFormat());
    }

    @Override
    public int hashCode() {
        return getFormatOption().hashCode();
    }

    @Override
    public String toString() {
        return getFormatOption().toString();
    }
}
