package com.torsalor.openapi.chart;

import java.util.List;

/**
 * The data of a chart: its series names and its rows, one per category, with the properties it
 * is drawn with.
 */
public interface AQChartModel {
    List<String> getSeries();

    int getRowCount();

    AQChartRow getRow(int row);

    List<Object> getRowValues(int row);

    int getCategoryCount();

    double getCategoryAxisMin();

    double getCategoryAxisMinSeparation();

    AQChartProperties getProperties();
}
