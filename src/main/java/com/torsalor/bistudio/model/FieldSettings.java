package com.torsalor.bistudio.model;

/**
 * A field's own chart properties (FieldProperties, its workbook form) with the mark size ranges;
 * a null property is not set and the chart's own applies. DataField keeps one (getSettings;
 * MarkSettings is the same under the name ChartFieldModel's undo snapshots use).
 */
public class FieldSettings extends FieldProperties {
    public Float minRange;
    public Float maxRange;
}
