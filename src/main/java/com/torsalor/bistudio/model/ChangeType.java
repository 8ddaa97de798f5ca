package com.torsalor.bistudio.model;

/**
 * The chart-wide mark properties whose change the chart's owner is told of.
 */
public enum ChangeType {
    Color, Shape, MarkerType, BorderColor, LabelForegroundColor, IsLabelForegroundMatchMark,
    LabelBackgroundColor, IsLabelBackgroundMatchMark, MinSizeMultiplier, MaxSizeMultiplier,
    Opacity, MinRange, MaxRange, ShowDataLabels
}
