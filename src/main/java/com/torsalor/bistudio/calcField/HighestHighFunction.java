package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * HHIGH(expression, n): the largest of the last n values.
 */
public class HighestHighFunction extends WindowFunctionRef {
    public HighestHighFunction() {
        super("HHIGH");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(StatUtils.max(last(window.series(0), index, (int) constant(1))));
    }
}
