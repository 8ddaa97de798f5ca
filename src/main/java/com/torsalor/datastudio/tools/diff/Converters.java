package com.torsalor.datastudio.tools.diff;

/** Value conversions of the compare's table cells. */
public final class Converters
{
    private Converters()
    {
    }

    /** A Boolean as is, a number as non-zero, any other value by its text; null is false. */
    public static boolean toBoolean(Object value)
    {
        if (value instanceof Boolean)
        {
            return (Boolean) value;
        }
        if (value instanceof Number)
        {
            return ((Number) value).doubleValue() != 0;
        }
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }
}
