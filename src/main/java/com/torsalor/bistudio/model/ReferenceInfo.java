package com.torsalor.bistudio.model;

import java.text.DecimalFormat;

/**
 * Where a reference stands on its axis for the chart's present values: one value for a line, two
 * for a band, the percentiles of a distribution, and the five numbers of a box.
 */
public final class ReferenceInfo {
    private final double[] values;

    public ReferenceInfo(double[] values) {
        this.values = values;
    }

    public double[] getValues() {
        return values;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        DecimalFormat format = new DecimalFormat("#,##0.##");
        for (double value : values) {
            text.append(text.length() > 0 ? ", " : "").append(format.format(value));
        }
        return text.toString();
    }
}
