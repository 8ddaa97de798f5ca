/*
 * Counts the distinct non-null values by collapsing them in a HashSet and returns the count as a
 * Double.
 */
package com.torsalor.bistudio.calcField;

import java.util.HashSet;
import java.util.List;

/**
 * COUNTD(expression): the number of distinct non-null values.
 */
public class CountDistinctFunction extends ColumnRef {
    public CountDistinctFunction() {
        super("COUNTD");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return Double.valueOf(new HashSet<Object>(values).size());
    }

    @Override
    protected Object empty() {
        return Double.valueOf(0);
    }
}
