package com.torsalor.bistudio;

/** Where a field is placed on a worksheet: a shelf (rows, columns, filters) or a marks deck. */
public enum BIItemType {
    Row, Column, Filter, Mark, ColorMark, SizeMark, ShapeMark, LabelMark, GeoMark, HighMark, LowMark, OpenMark, BreakByMark
}
