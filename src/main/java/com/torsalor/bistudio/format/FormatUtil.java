package com.torsalor.bistudio.format;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Helpers of formats.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** The pattern of a date or number format, null for other formats. */
    public static String getPattern(Format format) {
        if (format instanceof SimpleDateFormat) {
            return ((SimpleDateFormat) format).toPattern();
        }
        if (format instanceof DecimalFormat) {
            return ((DecimalFormat) format).toPattern();
        }
        return null;
    }
}
