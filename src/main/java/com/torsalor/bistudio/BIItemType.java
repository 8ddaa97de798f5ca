package com.torsalor.bistudio;

/** Where a field is placed on a worksheet: a shelf (rows, columns, filters), a marks deck, or a dashboard's parameter control. */
public enum BIItemType {
    Row, Column, Filter, Mark, ColorMark, SizeMark, ShapeMark, LabelMark, GeoMark, HighMark, LowMark, OpenMark, BreakByMark, Parameter;

    /** Whether the place is a marks deck. */
    public boolean isMarkType() {
        return compareTo(Mark) >= 0 && this != Parameter;
    }
}
