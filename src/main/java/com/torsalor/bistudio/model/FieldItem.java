package com.torsalor.bistudio.model;

/**
 * A field of a chart's marks as a selection keeps it: a snapshot field, or the field of a mark. It
 * turns back into the field on the chart it was taken from, and into the field of the same name
 * on another chart.
 */
public class FieldItem extends ChartItem {
    private final DataField field;
    private final ChartHost chart;

    /** The snapshot field; markIndex is the place of its source field's mark (-1 for none). */
    public FieldItem(SnapshotField field, int markIndex, ChartHost chart) {
        this.field = field;
        this.chart = chart;
    }

    public FieldItem(FieldMark mark, ChartHost chart) {
        this.field = mark.getField();
        this.chart = chart;
    }

    @Override
    public DataField getField() {
        return field;
    }

    @Override
    public DataField toField(ChartHost chart) {
        return chart == this.chart || chart == null ? field : chart.getFieldFactory().getField(field.getName());
    }
}
