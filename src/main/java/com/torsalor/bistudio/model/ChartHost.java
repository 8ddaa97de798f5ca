package com.torsalor.bistudio.model;

import fuck.PivotData;

/**
 * What hosts a chart: the worksheet, with the pivot of its data.
 */
public interface ChartHost {
    /** The text shown for a null value. */
    String NULL_STRING = "Null";

    PivotData getPivotData();

    ChartSettings getSettings();
}
