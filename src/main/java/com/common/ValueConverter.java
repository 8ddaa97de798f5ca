package com.common;

/**
 * Converts option values typed or stored as text into numbers.
 */
public final class ValueConverter {
    /**
     * A Number gives its int value and text is parsed (grouping commas and blanks ignored). Null, a
     * blank or unparsable value gives null when nullable, otherwise the default.
     */
    public static Integer toInteger(Object value, int defaultValue, boolean nullable) {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value != null) {
            String text = value.toString().replace(",", "").replace(" ", "").trim();
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                // falls through to the fallback below
            }
        }
        return nullable ? null : defaultValue;
    }
}
