package com.torsalor.bistudio.model;

import fuck.CellSpan2;

/**
 * A field of a pivot sheet that is laid out but left out of summaries of its cells.
 */
public class ExcludedMeasure extends Measure {
    public ExcludedMeasure(CellSpan2 span) {
        super(span);
    }
}
