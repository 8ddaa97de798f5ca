package com.torsalor.bistudio.model;

/** Entries a chart's filters and legends show besides the field's values. */
public final class ChartElement {
    /** The entry that stands for all values. */
    public static final String ALL_ENTRY = "(All)";

    private ChartElement() {
    }
}
