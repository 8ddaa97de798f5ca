package com.torsalor.bistudio.marks;

/**
 * What a legend shows: the colours, shapes or sizes of a mapped field.
 */
public enum LegendKind {
    ColorLegend, ShapeLegend, SizeLegend
}
