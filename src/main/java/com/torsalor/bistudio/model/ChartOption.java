package com.torsalor.bistudio.model;

import fuck.Messages;

/**
 * The label options a measure's marks can have, each kept in the field's properties (null: off).
 */
public enum ChartOption {
    ShowDataLabels("Mark Labels"), ShowColumnTotal("Column Totals"), ShowColumnPercentage("Column Percentages"),
    ShowCategory("Categories"), ShowMeasureValue("Measure Values"), ShowMeasurePercentage("Measure Percentages"),
    AllowLabelsToOverLap("Overlapping Labels");

    private final String text;

    ChartOption(String text) {
        this.text = text;
    }

    /** The item's text ("Show Mark Labels"), or the name of the change that turns it off ("Hide ..."). */
    public String getLabel(boolean on) {
        String verb = this == AllowLabelsToOverLap ? (on ? "Allow" : "Disallow") : (on ? "Show" : "Hide");
        return Messages.get("ChartOption." + name() + "." + on, verb + " " + text);
    }

    /** Whether the field's properties have the option on. */
    public boolean isSet(FieldProperties p) {
        return Boolean.TRUE.equals(get(p));
    }

    private Boolean get(FieldProperties p) {
        switch (this) {
            case ShowDataLabels: return p.showDataLabels;
            case ShowColumnTotal: return p.showColumnTotal;
            case ShowColumnPercentage: return p.showColumnPercentage;
            case ShowCategory: return p.showCategory;
            case ShowMeasureValue: return p.showMeasureValue;
            case ShowMeasurePercentage: return p.showMeasurePercentage;
            default: return p.allowLabelsToOverlap;
        }
    }

    /** Turns the option on or off in the field's properties. */
    public void set(FieldProperties p, boolean on) {
        switch (this) {
            case ShowDataLabels: p.showDataLabels = on; break;
            case ShowColumnTotal: p.showColumnTotal = on; break;
            case ShowColumnPercentage: p.showColumnPercentage = on; break;
            case ShowCategory: p.showCategory = on; break;
            case ShowMeasureValue: p.showMeasureValue = on; break;
            case ShowMeasurePercentage: p.showMeasurePercentage = on; break;
            default: p.allowLabelsToOverlap = on;
        }
    }
}
