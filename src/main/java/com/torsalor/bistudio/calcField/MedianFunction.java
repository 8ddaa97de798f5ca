/*
 * Takes the 50th percentile of the non-null values as doubles, as commons-math estimates it; for
 * 1, 3, 8, 10 this gives 5.5.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * MEDIAN(expression): the median of the values.
 */
public class MedianFunction extends ColumnRef {
    public MedianFunction() {
        super("MEDIAN");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return StatUtils.percentile(numbers(values), 50);
    }
}
