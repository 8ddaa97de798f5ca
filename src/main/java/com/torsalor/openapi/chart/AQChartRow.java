package com.torsalor.openapi.chart;

import java.util.List;

/**
 * One category of a chart: its label, the number it stands for on a numeric category axis, and
 * one value per series.
 */
public final class AQChartRow {
    private final String category;
    private final double categoryNumeric;
    private final List<Object> values;

    public AQChartRow(String category, double categoryNumeric, List<Object> values) {
        this.category = category;
        this.categoryNumeric = categoryNumeric;
        this.values = values;
    }

    public String getCategory() {
        return category;
    }

    public double getCategoryNumeric() {
        return categoryNumeric;
    }

    public List<Object> getValues() {
        return values;
    }
}
