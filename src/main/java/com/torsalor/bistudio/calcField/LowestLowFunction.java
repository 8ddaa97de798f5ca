package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * LLOW(expression, n): the smallest of the last n values.
 */
public class LowestLowFunction extends WindowFunctionRef {
    public LowestLowFunction() {
        super("LLOW");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(StatUtils.min(last(window.series(0), index, (int) constant(1))));
    }
}
