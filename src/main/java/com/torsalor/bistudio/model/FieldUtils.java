package com.torsalor.bistudio.model;

import fuck.CellSpan2;

import java.util.List;

/**
 * Helpers over data fields: finding one by name and the aggregations a Top N orders by.
 */
public final class FieldUtils {
    /** The aggregation of an aggregate calculated field, whose expression aggregates itself. */
    public static final int AGGREGATE_CALCULATION = 24;
    private static final int FIRST_AGGREGATION = 11;
    private static final String[] AGGREGATION_LABELS = {"Sum", "Average", "Count", "Minimum", "Maximum"};

    private FieldUtils() {
    }

    /** The field with the name; null when there is none. */
    public static DataField findField(String name, List<DataField> fields) {
        if (name != null && fields != null) {
            for (DataField field : fields) {
                if (name.equals(field.getName())) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * The pivot summary (a CellSpan2 SUMMARY_ value) of a field aggregation: 11 sum, 12 average,
     * 13 count, 14 minimum, 15 maximum; null for any other.
     */
    public static Integer toAggregationCode(int aggregation) {
        int code = aggregation - FIRST_AGGREGATION;
        return code >= CellSpan2.SUMMARY_SUM && code <= CellSpan2.SUMMARY_MAX ? Integer.valueOf(code) : null;
    }

    public static String getAggregationLabel(int aggregation) {
        Integer code = toAggregationCode(aggregation);
        return code == null ? (aggregation == AGGREGATE_CALCULATION ? "Aggregate" : String.valueOf(aggregation)) : AGGREGATION_LABELS[code];
    }

    /** Whether the field is an aggregate calculation, whose aggregates get pivot columns of their own. */
    public static boolean isAggregated(DataField field) {
        return field.getAggregation() == AGGREGATE_CALCULATION;
    }

    /** A field that is not there, or not enabled, cannot be summarized. */
    public static boolean isSummaryDisabled(DataField field) {
        return field == null || !field.isEnabled();
    }
}
