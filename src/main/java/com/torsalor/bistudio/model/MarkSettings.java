package com.torsalor.bistudio.model;

import com.torsalor.bistudio.marks.MarkerType;

import java.awt.Color;

/**
 * The mark properties a field on the rows or columns gives its own marks (colour, shape, sizes,
 * ranges, opacity, marker, border and label colours); a null property is not set and the chart's
 * own applies.
 */
public class MarkSettings {
    public Color _color;
    public BIShape shape;
    public Float minSizeMultiplier;
    public Float maxSizeMultiplier;
    public Float minRange;
    public Float maxRange;
    public Float opacity;
    public MarkerType markerType;
    public Color _borderColor;
    public Boolean showDataLabels;
    public Color labelForeground;
    public Boolean labelForegroundMatchMark;
    public Color labelBackground;
    public Boolean labelBackgroundMatchMark;
}
