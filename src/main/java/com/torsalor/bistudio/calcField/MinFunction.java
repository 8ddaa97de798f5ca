/*
 * Returns the smallest of the non-null values, converted to doubles by numbers, boxed as a Double;
 * the protected constructor lets MIN_COLUMN reuse this under its own name.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * MIN(expression): the smallest value.
 */
public class MinFunction extends ColumnRef {
    public MinFunction() {
        super("MIN");
    }

    protected MinFunction(String name) {
        super(name);
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return StatUtils.min(numbers(values));
    }
}
