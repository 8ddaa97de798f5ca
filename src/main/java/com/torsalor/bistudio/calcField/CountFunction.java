/*
 * Counts the non-null values as a Double; over 5, null, 7 it gives 2.0, and with none it gives 0.0
 * instead of null.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

/**
 * COUNT(expression): the number of non-null values.
 */
public class CountFunction extends ColumnRef {
    public CountFunction() {
        super("COUNT");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return Double.valueOf(values.size());
    }

    @Override
    protected Object empty() {
        return Double.valueOf(0);
    }
}
