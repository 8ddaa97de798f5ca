package com.torsalor.bistudio;

import fuck.PivotField;

/**
 * What an aggregation type (PivotField's SUMMARY_ codes) can be applied to.
 */
public final class AggregationTypes {
    private AggregationTypes() {
    }

    /** Sum and average need numbers. */
    public static boolean isNumericOnly(int aggregationType) {
        return aggregationType == PivotField.SUMMARY_SUM || aggregationType == PivotField.SUMMARY_AVERAGE;
    }

    /** Count, minimum and maximum work on dates. */
    public static boolean isDateCompatible(int aggregationType) {
        return aggregationType == PivotField.SUMMARY_COUNT || aggregationType == PivotField.SUMMARY_MIN
            || aggregationType == PivotField.SUMMARY_MAX;
    }
}
