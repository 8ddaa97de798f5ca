/*
 * Returns the largest of the non-null values, converted to doubles by numbers, boxed as a Double;
 * the protected constructor lets MAX_COLUMN reuse this under its own name.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * MAX(expression): the largest value.
 */
public class MaxFunction extends ColumnRef {
    public MaxFunction() {
        super("MAX");
    }

    protected MaxFunction(String name) {
        super(name);
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return StatUtils.max(numbers(values));
    }
}
