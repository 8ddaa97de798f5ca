package com.torsalor.bistudio.model;

import fuck.PivotField;

/**
 * A measure of a pivot sheet: a data field and the label it is shown under.
 */
public class Measure {
    private final PivotField span;

    public Measure(PivotField span) {
        this.span = span;
    }

    public PivotField getSpan() {
        return span;
    }

    public String getLabel() {
        return span.getTitle();
    }
}
