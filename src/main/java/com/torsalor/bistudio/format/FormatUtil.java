package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Helpers of formats.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** Whether the source's format may be given to the field: another copy of the same field, and the source has one. */
    public static boolean canApplyTo(DataField source, DataField field) {
        return source != field && source.getFieldFormat() != null && source.getName().equals(field.getName());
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

    /** The decimals that show values up to that magnitude with about two significant digits (0 from 100 up). */
    public static int getDecimalPlaces(double magnitude) {
        if (magnitude == 0 || magnitude >= 100 || Double.isNaN(magnitude) || Double.isInfinite(magnitude)) {
            return 0;
        }
        return Math.min(10, 1 - (int) Math.floor(Math.log10(magnitude)));
    }
}
