package com.torsalor.bistudio.model;

/**
 * The settings of a chart.
 */
public class ChartSettings {
    private boolean spanEnabled;

    /** Whether header labels may span the cells of the values below them. */
    public boolean isSpanEnabled() {
        return spanEnabled;
    }

    public void setSpanEnabled(boolean spanEnabled) {
        this.spanEnabled = spanEnabled;
    }
}
