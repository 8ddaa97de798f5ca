package com.torsalor.bistudio.model;

/**
 * The chart kinds and axis choices a worksheet's fields carry (as field properties written to
 * workbook XML by the constant's name).
 */
public class BIDataModel {
    public enum ChartType {
        Automatic, Table, Bar, Line, Area, Pie, Treemap, Shape, Financial, Map, Gantt, Radar,
        Funnel, Gauge, Mekko, Horizon
    }

    /** How the bars of several measures stand: side by side (clustered) or stacked. */
    public enum RenderingType {
        Clustered, Stacked
    }

    /** Whether an axis takes its range from the data or from fixed ends. */
    public enum AxisRangeType {
        Automatic, Fixed
    }

    public enum FixedAxisStartOption {
        Automatic, Fixed
    }

    public enum FixedAxisEndOption {
        Automatic, Fixed
    }

    public enum IntervalType {
        Years, Quarters, Months, Weeks, Days, Hours, Minutes, Seconds
    }

    public enum TickType {
        Automatic, Fixed
    }

    public enum AxisLocation {
        Default, Opposite
    }

    public enum SortType {
        Default, ByValueAscending, ByValueDescending
    }

    /** How a table shows its values: as text, or as cells coloured by value. */
    public enum TableDisplayStyle {
        Text, Heatmap
    }

    /** How a radar chart draws its series: as lines, or as filled areas. */
    public enum RadarDisplayStyle {
        Line, Area
    }
}
