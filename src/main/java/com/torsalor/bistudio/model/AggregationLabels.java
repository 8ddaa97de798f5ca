package com.torsalor.bistudio.model;

import fuck.PivotField;

/**
 * The names of the aggregations of measures.
 */
public final class AggregationLabels {
    private static final String[] NAMES = {"SUM", "AVG", "COUNT", "MIN", "MAX"};

    private AggregationLabels() {
    }

    /** The name of the field's aggregation, one of the PivotField summaries. */
    public static String getAggregationName(DataField field) {
        int aggregation = field.getAggregation();
        return aggregation >= PivotField.SUMMARY_SUM && aggregation < NAMES.length ? NAMES[aggregation] : String.valueOf(aggregation);
    }
}
