/*
 * Gives STDEVP, the square root of the population variance, which divides the squared deviations
 * from the mean by n, not n - 1.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * STDEVP(expression): the population standard deviation of the values.
 */
public class StdDevPopFunction extends ColumnRef {
    public StdDevPopFunction() {
        super("STDEVP");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        // Example: 1 and 3 give 1.
        return Math.sqrt(StatUtils.populationVariance(numbers(values)));
    }
}
