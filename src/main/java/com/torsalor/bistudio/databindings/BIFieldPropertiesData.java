/*
 * Mirrors a FieldProperties object as flat XML attributes so chart and mark settings can be saved
 * and loaded through JAXB. createBindingData copies a live FieldProperties into a new instance. It
 * turns enums into name strings, java.awt colors into packed RGB integers, and number fields such
 * as the size multipliers and band into strings. readBindingData runs the other way, rejecting the
 * whole record when the chart type name is not a known ChartType and filling in defaults for
 * interval and tick types. The two methods form a pair, so a field handled on only one side is
 * lost on a save and load cycle.
 */
package com.torsalor.bistudio.databindings;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.MarkerType;
import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.BIShape;
import com.torsalor.bistudio.model.FieldProperties;

import java.awt.Color;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * With FIELD access every field is bound under its own name, so leading underscores such as
 * _includeZero appear in the XML attribute names, and renaming a field changes the file format.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public final class BIFieldPropertiesData
implements BIDataConstants {
    /**
     * This color, like borderColor and the two label colors, holds a Color.getRGB value, which
     * packs alpha, red, green and blue into one int; opaque red is 0xFFFF0000, stored as -65536.
     */
    @XmlAttribute
    public Integer color;
    @XmlAttribute
    public String colorTheme;
    @XmlAttribute
    public String chartType;
    @XmlAttribute
    public String renderingType;
    @XmlAttribute
    public String shape;
    /**
     * Kept as text: createBindingData writes Float.toString of the model's multiplier and
     * readBindingData parses it back with Float.parseFloat, so 1.5f is stored as "1.5" and read
     * back as 1.5f.
     */
    @XmlAttribute
    public String minSizeMultiplier;
    /**
     * Holds the model's maxSizeMultiplier despite the shorter attribute name.
     */
    @XmlAttribute
    public String sizeMultiplier;
    @XmlAttribute
    public String band;
    @XmlAttribute
    public Boolean showDataLabels;
    @XmlAttribute
    public Boolean allowLabelsToOverlap;
    @XmlAttribute
    public Boolean showCategory;
    @XmlAttribute
    public Boolean showMeasurePercentage;
    @XmlAttribute
    public Boolean showMeasureValue;
    @XmlAttribute
    public Boolean showColumnTotal;
    @XmlAttribute
    public Boolean showColumnPercentage;
    @XmlAttribute
    public Boolean _includeZero;
    @XmlAttribute
    public Boolean _reversedAxis;
    @XmlAttribute
    public Long _fixedAxisInterval;
    @XmlAttribute
    public String _fixedAxisIntervalType;
    @XmlAttribute
    public String axisRangeType;
    @XmlAttribute
    public String _tickType;
    @XmlAttribute
    public String _axisLocation;
    @XmlAttribute
    public Double _minGaugeRange;
    @XmlAttribute
    public Double _maxGaugeRange;
    @XmlAttribute
    public Double _fixedUserMin;
    @XmlAttribute
    public Double _fixedUserMax;
    @XmlAttribute
    public String _startSelectedOption;
    @XmlAttribute
    public String _endSelectedOption;
    @XmlAttribute
    public Float opacity;
    @XmlAttribute
    public Integer borderColor;
    @XmlAttribute
    public Integer columnWidth;
    @XmlAttribute
    public String markerType;
    @XmlAttribute
    public Integer labelForegroundColor;
    @XmlAttribute
    public Boolean isLabelForegroundMatchMark;
    @XmlAttribute
    public Integer labelBackgroundColor;
    @XmlAttribute
    public Boolean isLabelBackgroundMatchMark;

    /**
     * Some fields are copied only when the source is non-null and the rest are assigned directly;
     * for plain boxed fields both paths leave null in the output when the source is null, so unset
     * settings become absent attributes.
     */
    public static BIFieldPropertiesData createBindingData(FieldProperties p) {
        BIFieldPropertiesData bp = new BIFieldPropertiesData();
        if (p.chartType != null) {
            bp.chartType = AggregationRules.enumName(p.chartType);
        }
        if (p.shape != null) {
            bp.shape = AggregationRules.enumName(p.shape);
        }
        if (p.renderingType != null) {
            bp.renderingType = AggregationRules.enumName(p.renderingType);
        }
        if (p.showDataLabels != null) {
            bp.showDataLabels = p.showDataLabels;
        }
        if (p.showCategory != null) {
            bp.showCategory = p.showCategory;
        }
        if (p.showMeasurePercentage != null) {
            bp.showMeasurePercentage = p.showMeasurePercentage;
        }
        if (p.showMeasureValue != null) {
            bp.showMeasureValue = p.showMeasureValue;
        }
        if (p.showColumnTotal != null) {
            bp.showColumnTotal = p.showColumnTotal;
        }
        if (p.showColumnPercentage != null) {
            bp.showColumnPercentage = p.showColumnPercentage;
        }
        if (p.allowLabelsToOverlap != null) {
            bp.allowLabelsToOverlap = p.allowLabelsToOverlap;
        }
        if (p.axisRangeType != null) {
            bp.axisRangeType = AggregationRules.enumName(p.axisRangeType);
        }
        if (p._fixedUserMin != null) {
            bp._fixedUserMin = p._fixedUserMin;
        }
        if (p._fixedUserMax != null) {
            bp._fixedUserMax = p._fixedUserMax;
        }
        if (p.startSelectedOption != null) {
            bp._startSelectedOption = AggregationRules.enumName(p.startSelectedOption);
        }
        if (p.endSelectedOption != null) {
            bp._endSelectedOption = AggregationRules.enumName(p.endSelectedOption);
        }
        if (p.columnWidth != null) {
            bp.columnWidth = p.columnWidth;
        }
        bp.color = p._color != null ? Integer.valueOf(p._color.getRGB()) : null;
        if (p.defaultStyle != null) {
            bp.colorTheme = ColorThemeConverter.themeName(p.defaultStyle);
        }
        bp.borderColor = p._borderColor != null ? Integer.valueOf(p._borderColor.getRGB()) : null;
        bp.markerType = AggregationRules.enumName(p.markerType);
        bp.minSizeMultiplier = p.minSizeMultiplier != null ? p.minSizeMultiplier.toString() : null;
        bp.sizeMultiplier = p.maxSizeMultiplier != null ? p.maxSizeMultiplier.toString() : null;
        // band is an Integer stored as its decimal string; readBindingData uses Integer.parseInt,
        // so a non-numeric value throws NumberFormatException on load.
        bp.band = p.band != null ? p.band.toString() : null;
        bp._includeZero = p._includeZero;
        bp._reversedAxis = p.reversedAxis;
        bp._tickType = AggregationRules.enumName(p.tickType);
        bp._fixedAxisInterval = p._fixedAxisInterval;
        bp._fixedAxisIntervalType = AggregationRules.enumName(p.fixedAxisIntervalType);
        bp._axisLocation = AggregationRules.enumName(p.axisLocation);
        bp._minGaugeRange = p.minGaugeRange != null ? p.minGaugeRange : null;
        bp._maxGaugeRange = p.maxGaugeRange != null ? p.maxGaugeRange : null;
        bp.opacity = p.opacity != null ? p.opacity : null;
        bp.labelForegroundColor = p.labelForegroundColor != null ? Integer.valueOf(p.labelForegroundColor.getRGB()) : null;
        bp.isLabelForegroundMatchMark = p.labelForegroundMatch;
        bp.labelBackgroundColor = p.labelBackgroundColor != null ? Integer.valueOf(p.labelBackgroundColor.getRGB()) : null;
        bp.isLabelBackgroundMatchMark = p.labelBackgroundMatch;
        return bp;
    }

    /**
     * Returns null instead of a partial object when chartType names no constant of
     * BIDataModel.ChartType, so callers must handle a null result; a missing chartType attribute
     * is allowed and leaves chartType null.
     */
    public final FieldProperties readBindingData() {
        if (this.chartType != null && AggregationRules.findEnum(BIDataModel.ChartType.class, this.chartType) == null) {
            return null;
        }
        FieldProperties newP = new FieldProperties();
        // new Color(int) ignores the top byte of the stored value, so this color is restored fully
        // opaque.
        newP._color = this.color != null ? new Color(this.color) : null;
        if (this.colorTheme != null) {
            newP.defaultStyle = ColorThemeConverter.parseTheme(this.colorTheme);
        }
        // The true flag keeps the stored alpha byte, so a border saved as 0x80RRGGBB comes back
        // with alpha 128.
        newP._borderColor = this.borderColor != null ? new Color(this.borderColor, true) : null;
        newP.markerType = this.markerType != null ? AggregationRules.findEnum(MarkerType.class, this.markerType) : null;
        // A non-null name has already passed the findEnum check at the top of the method.
        newP.chartType = this.chartType != null ? AggregationRules.parseEnum(BIDataModel.ChartType.class, this.chartType, BIDataModel.ChartType.Automatic) : null;
        newP.shape = this.shape != null ? AggregationRules.findEnum(BIShape.class, this.shape) : null;
        newP.renderingType = this.renderingType != null ? AggregationRules.findEnum(BIDataModel.RenderingType.class, this.renderingType) : null;
        newP.axisRangeType = this.axisRangeType != null ? AggregationRules.parseEnum(BIDataModel.AxisRangeType.class, this.axisRangeType, null) : null;
        newP._fixedUserMin = this._fixedUserMin != null ? this._fixedUserMin : null;
        newP._fixedUserMax = this._fixedUserMax != null ? this._fixedUserMax : null;
        newP.startSelectedOption = this._startSelectedOption != null ? AggregationRules.parseEnum(BIDataModel.FixedAxisStartOption.class, this._startSelectedOption, null) : null;
        newP.endSelectedOption = this._endSelectedOption != null ? AggregationRules.parseEnum(BIDataModel.FixedAxisEndOption.class, this._endSelectedOption, null) : null;
        newP.showDataLabels = this.showDataLabels;
        newP.showCategory = this.showCategory != null ? this.showCategory : null;
        newP.showMeasurePercentage = this.showMeasurePercentage != null ? this.showMeasurePercentage : null;
        newP.showMeasureValue = this.showMeasureValue != null ? this.showMeasureValue : null;
        newP.showColumnTotal = this.showColumnTotal != null ? this.showColumnTotal : null;
        newP.showColumnPercentage = this.showColumnPercentage != null ? this.showColumnPercentage : null;
        newP.allowLabelsToOverlap = this.allowLabelsToOverlap;
        // Parsing reverses the toString done in createBindingData; malformed text raises
        // NumberFormatException instead of being skipped.
        newP.minSizeMultiplier = this.minSizeMultiplier != null ? Float.valueOf(Float.parseFloat(this.minSizeMultiplier)) : null;
        newP.maxSizeMultiplier = this.sizeMultiplier != null ? Float.valueOf(Float.parseFloat(this.sizeMultiplier)) : null;
        newP.band = this.band != null ? Integer.valueOf(Integer.parseInt(this.band)) : null;
        newP._includeZero = this._includeZero;
        // The XML attribute is _reversedAxis while the model field is reversedAxis; the label
        // match flags below are renamed the same way, isLabelForegroundMatchMark to
        // labelForegroundMatch.
        newP.reversedAxis = this._reversedAxis;
        newP._fixedAxisInterval = this._fixedAxisInterval;
        // Called even when the attribute is absent, with Years passed as the fallback, unlike most
        // enum fields here, which stay null when missing.
        newP.fixedAxisIntervalType = AggregationRules.parseEnum(BIDataModel.IntervalType.class, this._fixedAxisIntervalType, BIDataModel.IntervalType.Years);
        // An absent tick type loads as TickType.Automatic here instead of being left null.
        newP.tickType = this._tickType != null ? AggregationRules.parseEnum(BIDataModel.TickType.class, this._tickType, BIDataModel.TickType.Automatic) : BIDataModel.TickType.Automatic;
        newP.axisLocation = this._axisLocation != null ? AggregationRules.findEnum(BIDataModel.AxisLocation.class, this._axisLocation) : null;
        newP.minGaugeRange = this._minGaugeRange != null ? this._minGaugeRange : null;
        newP.maxGaugeRange = this._maxGaugeRange != null ? this._maxGaugeRange : null;
        newP.opacity = this.opacity != null ? this.opacity : null;
        newP.columnWidth = this.columnWidth != null ? this.columnWidth : null;
        newP.labelForegroundColor = this.labelForegroundColor != null ? new Color(this.labelForegroundColor, true) : null;
        newP.labelForegroundMatch = this.isLabelForegroundMatchMark;
        newP.labelBackgroundColor = this.labelBackgroundColor != null ? new Color(this.labelBackgroundColor, true) : null;
        newP.labelBackgroundMatch = this.isLabelBackgroundMatchMark;
        return newP;
    }
}
