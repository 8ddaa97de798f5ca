/*
 * Turns an aggregation code into its display label by delegating to
 * FieldUtils.getAggregationLabel.
 */
package com.torsalor.bistudio.model;

/** Labels of aggregation codes. */
public final class NumberFormats {
    private NumberFormats() {
    }

    public static String format(int aggregation) {
        return FieldUtils.getAggregationLabel(aggregation);
    }
}
