/*
 * Gives VARP, the population variance, which divides the squared deviations from the mean by n,
 * not n - 1.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * VARP(expression): the population variance of the values.
 */
public class VariancePopFunction extends ColumnRef {
    public VariancePopFunction() {
        super("VARP");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        // Example: 1 and 3 give 1, where VAR gives 2.
        return StatUtils.populationVariance(numbers(values));
    }
}
