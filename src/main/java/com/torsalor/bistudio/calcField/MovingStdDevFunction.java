package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * MOVINGSTD(expression, n): the sample standard deviation of the last n values.
 */
public class MovingStdDevFunction extends WindowFunctionRef {
    public MovingStdDevFunction() {
        super("MOVINGSTD");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(Math.sqrt(StatUtils.variance(last(window.series(0), index, (int) constant(1)))));
    }
}
