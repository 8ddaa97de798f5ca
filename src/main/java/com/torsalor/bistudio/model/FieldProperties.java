/*
 * Holds a field's chart properties as public fields with no behaviour of their own, so callers
 * read and write them directly. FieldSettings extends it with the size ranges.
 * FieldSettingsSnapshot copies colour, shape, marker type, size multipliers, opacity, data labels,
 * border and label foreground colour from it, so later changes can be found.
 */
package com.torsalor.bistudio.model;

import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.MarkerType;

import java.awt.Color;

/**
 * A field's chart properties on a worksheet (colour, chart type, shape, labels, axis, marks), as
 * workbook XML stores them (BIFieldPropertiesData). A null property is one not set.
 */
public class FieldProperties {
    /**
     * Read into FieldSettingsSnapshot.color, whose changes PivotFieldApplier writes back.
     */
    public Color _color;
    public ColorThemeConverter defaultStyle;
    public BIDataModel.ChartType chartType;
    public BIDataModel.RenderingType renderingType;
    public BIShape shape;
    /**
     * Boxed so an unset multiplier stays null; FieldSettingsSnapshot.equalValues compares such
     * Floats with Objects.equals, where two nulls count as equal.
     */
    public Float minSizeMultiplier;
    public Float maxSizeMultiplier;
    public Integer band;
    public Boolean showDataLabels;
    public Boolean allowLabelsToOverlap;
    public Boolean showCategory;
    public Boolean showMeasurePercentage;
    public Boolean showMeasureValue;
    public Boolean showColumnTotal;
    public Boolean showColumnPercentage;
    public Boolean _includeZero;
    public Boolean reversedAxis;
    public Long _fixedAxisInterval;
    public BIDataModel.IntervalType fixedAxisIntervalType;
    public BIDataModel.AxisRangeType axisRangeType;
    public BIDataModel.TickType tickType;
    public BIDataModel.AxisLocation axisLocation;
    public Double minGaugeRange;
    public Double maxGaugeRange;
    public Double _fixedUserMin;
    public Double _fixedUserMax;
    public BIDataModel.FixedAxisStartOption startSelectedOption;
    public BIDataModel.FixedAxisEndOption endSelectedOption;
    public Float opacity;
    /**
     * Read into FieldSettingsSnapshot.borderColor.
     */
    public Color _borderColor;
    public Integer columnWidth;
    public MarkerType markerType;
    public Color labelForegroundColor;
    public Boolean labelForegroundMatch;
    public Color labelBackgroundColor;
    public Boolean labelBackgroundMatch;
}
