package com.torsalor.bistudio.format;

import java.text.Format;
import java.util.Objects;

/**
 * An entry of a format panel's list: a format option with the format it gives. Two entries are
 * the same when their options and formats are.
 */
public class FormatPanelOption {
    private final FormatOption formatOption;
    private final Format format;

    /** The option with its default format. */
    public FormatPanelOption(FormatOption formatOption) {
        this(formatOption, formatOption.getDefaultFormat());
    }

    public FormatPanelOption(FormatOption formatOption, Format format) {
        this.formatOption = formatOption;
        this.format = format;
    }

    public FormatOption getFormatOption() {
        return formatOption;
    }

    public Format getFormat() {
        return format;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FormatPanelOption && ((FormatPanelOption) other).formatOption == formatOption
            && Objects.equals(((FormatPanelOption) other).getFormat(), getFormat());
    }

    @Override
    public int hashCode() {
        return formatOption.hashCode();
    }

    @Override
    public String toString() {
        return formatOption.toString();
    }
}
