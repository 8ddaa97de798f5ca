package com.torsalor.bistudio.marks.component;

/** The values a mark's legend runs between. */
public interface ValueRange {
    Object getMinValue();

    Object getMaxValue();
}
