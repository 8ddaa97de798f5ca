package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * RUNNING_AVG(expression): the mean of the expression from the first position up to this one.
 */
public class RunningAverageFunction extends RunningFunctionRef {
    public RunningAverageFunction() {
        super("RUNNING_AVG");
    }

    @Override
    protected double aggregate(double[] values) {
        return StatUtils.mean(values);
    }
}
