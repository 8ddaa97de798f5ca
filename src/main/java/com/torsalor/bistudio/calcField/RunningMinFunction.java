package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * RUNNING_MIN(expression): the smallest of the expression from the first position up to this one.
 */
public class RunningMinFunction extends RunningFunctionRef {
    public RunningMinFunction() {
        super("RUNNING_MIN");
    }

    @Override
    protected double aggregate(double[] values) {
        return StatUtils.min(values);
    }
}
