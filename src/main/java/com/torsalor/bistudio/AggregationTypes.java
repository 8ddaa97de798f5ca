package com.torsalor.bistudio;

import fuck.CellSpan2;

/**
 * What an aggregation type (CellSpan2's SUMMARY_ codes) can be applied to.
 */
public final class AggregationTypes {
    private AggregationTypes() {
    }

    /** Sum and average need numbers. */
    public static boolean isNumericOnly(int aggregationType) {
        return aggregationType == CellSpan2.SUMMARY_SUM || aggregationType == CellSpan2.SUMMARY_AVERAGE;
    }

    /** Count, minimum and maximum work on dates. */
    public static boolean isDateCompatible(int aggregationType) {
        return aggregationType == CellSpan2.SUMMARY_COUNT || aggregationType == CellSpan2.SUMMARY_MIN
            || aggregationType == CellSpan2.SUMMARY_MAX;
    }
}
