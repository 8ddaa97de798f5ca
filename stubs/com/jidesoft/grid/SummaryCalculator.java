/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SummaryCalculator (JIDE Grids is not served):
 * the summaries a pivot offers, numbered as the project's pivot fields number them (sum, average,
 * count, minimum, maximum), their names, and those allowed for a type of values.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.util.Locale;

public class SummaryCalculator {
    private static final String[] NAMES = {"Sum", "Average", "Count", "Min", "Max"};

    public int getNumberOfSummaries() {
        return NAMES.length;
    }

    public String getSummaryName(Locale locale, int summary) {
        return summary >= 0 && summary < NAMES.length ? NAMES[summary] : "";
    }

    /** Numbers take every summary, other values only the count. */
    public int[] getAllowedSummaries(Class<?> type, ConverterContext context) {
        if (type != null && (Number.class.isAssignableFrom(type) || (type.isPrimitive() && type != boolean.class && type != char.class))) {
            return new int[] {0, 1, 2, 3, 4};
        }
        return new int[] {2};
    }
}
