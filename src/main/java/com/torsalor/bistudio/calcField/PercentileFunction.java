package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * PERCENTILE(expression, fraction): the value below which the fraction (0 to 1) of the values lie.
 */
public class PercentileFunction extends ColumnRef {
    public PercentileFunction() {
        super("PERCENTILE");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return StatUtils.percentile(numbers(values), constant(1) * 100);
    }
}
