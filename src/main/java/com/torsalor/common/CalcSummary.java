package com.torsalor.common;

import com.torsalor.bistudio.model.AggregationLabels;
import com.torsalor.bistudio.model.DataField;

import fuck.Calculation;
import fuck.PivotField;
import fuck.RunningTotalValueType;

import org.apache.commons.math3.stat.ranking.TiesStrategy;

/**
 * The settings of a table calculation (its calculation type is the running type): 0 difference
 * from, 1 percent difference from, 2 percent from (each relative to the summary value: the
 * previous or the next value), 3 percent of total, 4 running total, 5 moving calculation (window
 * start values before to window end after), 6 rank, 7 percentile, 8 a formula. Types 0-5 and 8
 * have a formula form over the calculated expressions' window functions.
 */
public class CalcSummary extends Calculation implements Cloneable {
    /** The aggregations of running and moving calculations, by window function. */
    private static final String[] FUNCTIONS = {"SUM", "MIN", "MAX", "AVG", "COUNT"};
    private boolean across;
    private Object addressing;
    private Object summaryValue;
    private int windowFunction;
    private int windowStart;
    private int windowEnd;
    private boolean includeCurrent = true;
    private TiesStrategy tiesStrategy = TiesStrategy.MINIMUM;
    private int sortOrder = -1;

    public void setPartitionDimension(PivotField dimension) {
        this.dimension = dimension;
    }

    /** Whether the calculation runs across the table (along its columns) rather than down. */
    public boolean isAcross() {
        return across;
    }

    public void setAcross(boolean across) {
        this.across = across;
    }

    public void setRunningType(int runningType) {
        setCalcType(runningType);
    }

    /** What the calculation addresses: PivotConstants.DEFAULT or a dimension (PivotField). */
    public Object getAddressing() {
        return addressing;
    }

    public void setAddressing(Object addressing) {
        this.addressing = addressing;
    }

    /** What a difference compares with: a RunningTotalValueType (the previous value by default). */
    public Object getSummaryValue() {
        return summaryValue;
    }

    public void setSummaryValue(Object summaryValue) {
        this.summaryValue = summaryValue;
    }

    public int getWindowFunction() {
        return windowFunction;
    }

    public void setWindowFunction(int windowFunction) {
        this.windowFunction = windowFunction;
    }

    public int getWindowStart() {
        return windowStart;
    }

    public void setWindowStart(int windowStart) {
        this.windowStart = windowStart;
    }

    public int getWindowEnd() {
        return windowEnd;
    }

    public void setWindowEnd(int windowEnd) {
        this.windowEnd = windowEnd;
    }

    public boolean isIncludeCurrent() {
        return includeCurrent;
    }

    public boolean isCurrentIncluded() {
        return isIncludeCurrent();
    }

    public void setIncludeCurrent(boolean includeCurrent) {
        this.includeCurrent = includeCurrent;
    }

    public TiesStrategy getTiesStrategy() {
        return tiesStrategy;
    }

    public void setTiesStrategy(TiesStrategy tiesStrategy) {
        this.tiesStrategy = tiesStrategy;
    }

    /** 1 ascending, -1 descending. */
    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public CalcSummary copy() {
        try {
            return (CalcSummary) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the calculation has a formula form (rank and percentile have none). */
    public boolean isAvailable() {
        return getCalcType() >= 0 && getCalcType() <= 8 && getCalcType() != 6 && getCalcType() != 7;
    }

    /** The formula of the calculation over the base field's aggregate; null when it has none. */
    public String applyCalculation(DataField base) {
        if (!isAvailable()) {
            return null;
        }
        if (getCalcType() == 8) {
            return getFormula();
        }
        String value = AggregationLabels.getAggregationName(base) + "([" + base.getName() + "])";
        String other = "LOOKUP(" + value + ", " + (summaryValue == RunningTotalValueType.NEXT_VALUE ? 1 : -1) + ")";
        String function = FUNCTIONS[windowFunction < FUNCTIONS.length ? windowFunction : 0];
        switch (getCalcType()) {
        case 0:
            return value + " - " + other;
        case 1:
            return "(" + value + " - " + other + ") / ABS(" + other + ")";
        case 2:
            return value + " / " + other;
        case 3:
            return value + " / WINDOW_SUM(" + value + ")";
        case 4:
            return "RUNNING_" + function + "(" + value + ")";
        default:
            return "WINDOW_" + function + "(" + value + ", " + -windowStart + ", " + windowEnd + ")";
        }
    }

    /** The formula a new calculated field named name gets from the calculation over base. */
    public String buildFormula(DataField base, String name) {
        return applyCalculation(base);
    }
}
