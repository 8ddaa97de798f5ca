package com.torsalor.bistudio.model;

import com.torsalor.bistudio.format.FieldFormat;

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
}
