/*
 * Gives VAR, the sample variance, which divides the squared deviations from the mean by n - 1.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * VAR(expression): the sample variance of the values.
 */
public class VarianceFunction extends ColumnRef {
    public VarianceFunction() {
        super("VAR");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        // Example: 1 and 3 give 2, and an empty array gives NaN.
        return StatUtils.variance(numbers(values));
    }
}
