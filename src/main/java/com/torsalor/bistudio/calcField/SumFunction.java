/*
 * Gives SUM, adding with Commons Math the doubles that numbers() draws from the values passed to
 * the aggregate.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;

import org.apache.commons.math3.stat.StatUtils;

/**
 * SUM(expression): the sum of the values.
 */
public class SumFunction extends ColumnRef {
    public SumFunction() {
        super("SUM");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return StatUtils.sum(numbers(values));
    }
}
