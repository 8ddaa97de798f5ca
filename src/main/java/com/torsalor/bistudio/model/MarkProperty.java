package com.torsalor.bistudio.model;

/**
 * A property of a chart mark that the mark model stores per mark.
 */
public enum MarkProperty {
    Color, Shape, MinSizeMultiplier, MaxSizeMultiplier, MinRange, MaxRange, Opacity, MarkerType, BorderColor,
    ShowDataLabels, LabelForegroundColor, IsLabelForegroundMatchMark, LabelBackgroundColor, IsLabelBackgroundMatchMark;

    public static MarkProperty[] allValues() {
        return values();
    }
}
