package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * STDEV(expression): the sample standard deviation of the values.
 */
public class StdDevFunction extends ColumnRef {
    public StdDevFunction() {
        super("STDEV");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return Math.sqrt(StatUtils.variance(numbers(values)));
    }
}
