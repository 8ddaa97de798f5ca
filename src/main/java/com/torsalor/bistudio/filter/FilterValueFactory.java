package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartHost;

import fuck.PivotField;
import fuck.DefaultPivotValues;
import fuck.PivotData;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the values a filter offers.
 */
public final class FilterValueFactory {
    private FilterValueFactory() {
    }

    /**
     * The source column summarized over each row of the host's pivot, in row order, each with
     * the source rows of that pivot row.
     */
    public static List<FilterValue> createFilterValues(ChartHost host, int modelIndex, int summaryType) {
        PivotData pivotData = host.getPivotData();
        PivotField field = new PivotField(null, modelIndex, summaryType);
        List<FilterValue> values = new ArrayList<FilterValue>();
        for (DefaultPivotValues header : pivotData.getRowHeaders()) {
            List<Integer> rows = pivotData.findRows(header.getValues(), new Object[0]);
            values.add(new FilterValue(pivotData.summarize(field, rows), rows));
        }
        return values;
    }
}
