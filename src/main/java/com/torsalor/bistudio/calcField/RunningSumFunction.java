package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * RUNNING_SUM(expression): the sum of the expression from the first position up to this one.
 */
public class RunningSumFunction extends RunningFunctionRef {
    public RunningSumFunction() {
        super("RUNNING_SUM");
    }

    @Override
    protected double aggregate(double[] values) {
        return StatUtils.sum(values);
    }
}
