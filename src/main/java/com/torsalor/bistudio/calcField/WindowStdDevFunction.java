package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_STDDEV(expression[, start, end]): the sample standard deviation of the expression over the
 * window, or over the positions start to end away.
 */
public class WindowStdDevFunction extends WindowFunctionRef {
    public WindowStdDevFunction() {
        super("WINDOW_STDDEV");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(Math.sqrt(StatUtils.variance(values)));
    }
}
