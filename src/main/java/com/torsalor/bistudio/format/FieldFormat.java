package com.torsalor.bistudio.format;

import java.text.Format;

/**
 * The format chosen for a field: the option and the format it gives.
 */
public class FieldFormat {
    private final FormatOption formatOption;
    private final Format format;

    public FieldFormat(FormatOption formatOption, Format format) {
        this.formatOption = formatOption;
        this.format = format;
    }

    public FormatOption getFormatOption() {
        return formatOption;
    }

    public Format getFormat() {
        return format;
    }
}
