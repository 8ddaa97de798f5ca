package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * RUNNING_MAX(expression): the largest of the expression from the first position up to this one.
 */
public class RunningMaxFunction extends RunningFunctionRef {
    public RunningMaxFunction() {
        super("RUNNING_MAX");
    }

    @Override
    protected double aggregate(double[] values) {
        return StatUtils.max(values);
    }
}
