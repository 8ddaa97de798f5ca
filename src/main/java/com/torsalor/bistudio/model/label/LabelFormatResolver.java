package com.torsalor.bistudio.model.label;

import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.DataField;

import fuck.AxisPoint;

/** Finds the data label format of a chart's mark in the sheet's label model. */
public class LabelFormatResolver {
    private final ChartSettings.LabelModel model;

    public LabelFormatResolver(ChartSettings.LabelModel model) {
        this.model = model;
    }

    /** The format of the point's mark (its measure's index and its group's); null for no point. */
    public BIDataLabelFormat resolve(DataField field, Integer fieldId, AxisPoint point) {
        return point == null ? null : model.getFormat(point.seriesIndex, point.groupIndex);
    }
}
