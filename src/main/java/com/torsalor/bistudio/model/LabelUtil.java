package com.torsalor.bistudio.model;

import fuck.PivotField;

/**
 * Labels of pivot measures: the aggregation and the field, as SUM(Sales).
 */
public final class LabelUtil {
    private static final String[] NAMES = {"SUM", "AVG", "COUNT", "MIN", "MAX"};

    private static final String[] RUNNING_TYPES = {"Difference", "% of", "% Difference from", "Running Total", "% of Total"};

    private LabelUtil() {
    }

    /** The name of an aggregation, one of the PivotField summaries. */
    public static String functionName(int summaryType) {
        return summaryType >= 0 && summaryType < NAMES.length ? NAMES[summaryType] : String.valueOf(summaryType);
    }

    public static String spanLabel(PivotField span) {
        return functionName(span.getSummaryType()) + "(" + span.getTitle() + ")";
    }

    /** The name of a running item's kind, one of the field settings' running types. */
    public static String runningTypeName(int type) {
        return type >= 0 && type < RUNNING_TYPES.length ? fuck.Translations.get("com.jidesoft.pivot.RunningType." + type, RUNNING_TYPES[type]) : "";
    }
}
