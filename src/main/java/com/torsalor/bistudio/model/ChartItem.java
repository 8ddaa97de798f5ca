package com.torsalor.bistudio.model;

/**
 * An element of a chart that a selection holds, standing for one of the chart's fields.
 */
public abstract class ChartItem {
    /** The field the item was taken from. */
    public abstract DataField getField();

    /** The item's field as the chart holds it; null when the chart has no such field. */
    public DataField toField(ChartHost chart) {
        return getField();
    }
}
