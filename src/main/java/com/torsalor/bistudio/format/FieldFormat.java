package com.torsalor.bistudio.format;

import java.text.Format;

/**
 * The format chosen for a field: the option, the format it gives and the attributes the option
 * keeps of it.
 */
public class FieldFormat {
    private FormatOption formatOption;
    private Format format;
    private String[] attributes;

    public FieldFormat(FormatOption formatOption, Format format) {
        this.formatOption = formatOption;
        this.format = format;
    }

    /** A copy of the other field's format, for a field of its own. */
    public FieldFormat(FieldFormat source) {
        this(source.formatOption, source.format);
        setAttributes(source.attributes);
    }

    public FormatOption getFormatOption() {
        return formatOption;
    }

    public FormatOption getAutoFormatOption() {
        return getFormatOption();
    }

    public void setAutoFormatOption(FormatOption formatOption) {
        this.formatOption = formatOption;
    }

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    /** Whether the option is the automatic one. */
    public boolean isAutomatic() {
        return formatOption != null && formatOption.isAutomatic();
    }

    public String[] getAttributes() {
        return attributes;
    }

    public void setAttributes(String[] attributes) {
        this.attributes = attributes == null ? null : attributes.clone();
    }
}
