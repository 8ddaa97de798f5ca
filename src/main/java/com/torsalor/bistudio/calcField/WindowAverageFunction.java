package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_AVG(expression[, start, end]): the mean of the expression over the window, or over the
 * positions start to end away.
 */
public class WindowAverageFunction extends WindowFunctionRef {
    public WindowAverageFunction() {
        super("WINDOW_AVG");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(StatUtils.mean(values));
    }
}
