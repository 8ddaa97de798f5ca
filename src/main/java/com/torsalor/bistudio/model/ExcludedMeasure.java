package com.torsalor.bistudio.model;

import fuck.PivotField;

/**
 * A field of a pivot sheet that is laid out but left out of summaries of its cells.
 */
public class ExcludedMeasure extends Measure {
    public ExcludedMeasure(PivotField span) {
        super(span);
    }
}
