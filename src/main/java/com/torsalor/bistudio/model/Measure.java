package com.torsalor.bistudio.model;

import fuck.CellSpan2;

/**
 * A measure of a pivot sheet: a data field and the label it is shown under.
 */
public class Measure {
    private final CellSpan2 span;

    public Measure(CellSpan2 span) {
        this.span = span;
    }

    public CellSpan2 getSpan() {
        return span;
    }

    public String getLabel() {
        return span.getTitle();
    }
}
