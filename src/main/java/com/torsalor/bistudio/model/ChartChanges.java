package com.torsalor.bistudio.model;

/**
 * The label options a menu changes at once; a null option stays as it is.
 */
public class ChartChanges {
    public Boolean dataLabels;
    public Boolean columnTotal;
    public Boolean columnPercentage;
    public Boolean category;
    public Boolean measureValue;
    public Boolean measurePercentage;
    public Boolean allowOverlap;

    /** The changed options, each with its new state. */
    public java.util.Map<ChartOption, Boolean> toMap() {
        java.util.Map<ChartOption, Boolean> map = new java.util.EnumMap<ChartOption, Boolean>(ChartOption.class);
        Boolean[] values = {dataLabels, columnTotal, columnPercentage, category, measureValue, measurePercentage, allowOverlap};
        for (ChartOption option : ChartOption.values()) {
            if (values[option.ordinal()] != null) {
                map.put(option, values[option.ordinal()]);
            }
        }
        return map;
    }
}
