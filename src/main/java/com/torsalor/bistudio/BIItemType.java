package com.torsalor.bistudio;

/**
 * Where a field sits on a worksheet: a shelf (rows, columns, filters) or a marks deck.
 */
public enum BIItemType {
    Row, Column, Filter, Mark, ColorMark, ShapeMark, SizeMark, BreakByMark, GeoMark, OpenMark,
    HighMark, LowMark, LabelMark
}
