package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.marks.MarkerType;

import java.awt.Color;
import java.util.Objects;

/**
 * The chart properties of a field (of the chart, with no field) as they are at one moment, and
 * where the field stands (its index among the Columns fields for Column, else the Rows fields; -1
 * for none); PivotFieldApplier writes back those that changed since.
 */
final class FieldSettingsSnapshot {
    int fieldIndex = -1;
    BIItemType itemType;
    final Color color;
    final BIShape shape;
    final MarkerType markerType;
    final Float minSizeMultiplier;
    final Float maxSizeMultiplier;
    final Float opacity;
    final String _title;
    final Boolean showDataLabels;
    final Float minRange;
    final Float maxRange;
    final Color borderColor;
    final Color labelForegroundColor;

    FieldSettingsSnapshot(ChartSettings settings, DataField field) {
        FieldSettings own = settings.getFieldSettings(field);
        color = own._color;
        shape = own.shape;
        markerType = own.markerType;
        minSizeMultiplier = own.minSizeMultiplier;
        maxSizeMultiplier = own.maxSizeMultiplier;
        opacity = own.opacity;
        _title = field == null ? "" : FieldLabels.getAlias(field);
        showDataLabels = own.showDataLabels;
        minRange = own.minRange;
        maxRange = own.maxRange;
        borderColor = own._borderColor;
        labelForegroundColor = own.labelForegroundColor;
    }

    boolean equalValues(Float a, Float b) {
        return Objects.equals(a, b);
    }
}
