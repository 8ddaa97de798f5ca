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

    /** Status of a field whose filter names a factory that is not known. */
    String ERROR_UNKNOWN_FILTER = "Unknown filter";

    /** The rows and columns of the data source the chart shows. */
    ModelBase getModel();

    FieldFactory getFieldFactory();
}
