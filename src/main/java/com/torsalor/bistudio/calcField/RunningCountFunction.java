package com.torsalor.bistudio.calcField;

/**
 * RUNNING_COUNT(expression): the number of the expression from the first position up to this one.
 */
public class RunningCountFunction extends RunningFunctionRef {
    public RunningCountFunction() {
        super("RUNNING_COUNT");
    }

    @Override
    protected double aggregate(double[] values) {
        return values.length;
    }
}
