package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_SUM(expression[, start, end]): the sum of the expression over the window, or over the
 * positions start to end away.
 */
public class WindowSumFunction extends WindowFunctionRef {
    public WindowSumFunction() {
        super("WINDOW_SUM");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(StatUtils.sum(values));
    }
}
