package com.torsalor.bistudio.model;

import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.bistudio.marks.ColorThemeConverter;

/**
 * The formats a field's values take in each place of a chart: the cells, the mark labels,
 * tooltips, axis, legend, title and footer. A null format means the field's own.
 */
public class FieldStyle {
    public FieldFormat format;
    public FieldFormat labelFormat;
    public FieldFormat tooltipFormat;
    public FieldFormat axisFormat;
    public FieldFormat legendFormat;
    public FieldFormat titleFormat;
    public FieldFormat footerFormat;
    /** The colour theme of the field's colour marks; null for the chart's. */
    public ColorThemeConverter colorTheme;
}
