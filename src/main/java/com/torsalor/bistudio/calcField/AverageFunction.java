/*
 * Computes the AVG aggregate of calculated fields as the Commons Math mean of the aggregated
 * values' numbers.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * AVG(expression): the mean of the values.
 */
public class AverageFunction extends ColumnRef {
    public AverageFunction() {
        super("AVG");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return StatUtils.mean(numbers(values));
    }
}
