package com.torsalor.bistudio.marks;

/**
 * LegendKind under the name the dashboard uses.
 */
public final class LegendType {
    public static final LegendKind ColorLegend = LegendKind.ColorLegend;
    public static final LegendKind ShapeLegend = LegendKind.ShapeLegend;
    public static final LegendKind SizeLegend = LegendKind.SizeLegend;

    private LegendType() {
    }
}
