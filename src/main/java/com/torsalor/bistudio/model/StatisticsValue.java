package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.List;

/** The numbers of a chart cell: stacked ones add up into one total, clustered ones stay apart. */
public class StatisticsValue {
    private final List<Double> values = new ArrayList<Double>();

    public void add(Number value, boolean clustered) {
        if (clustered || values.isEmpty()) {
            values.add(value.doubleValue());
        } else {
            values.set(values.size() - 1, values.get(values.size() - 1) + value.doubleValue());
        }
    }

    /** One value when stacked, one a field when clustered. */
    public List<Double> getValues() {
        return values;
    }
}
