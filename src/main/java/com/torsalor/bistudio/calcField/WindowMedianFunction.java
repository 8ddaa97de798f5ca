package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_MEDIAN(expression[, start, end]): the median of the expression over the window, or over
 * the positions start to end away.
 */
public class WindowMedianFunction extends WindowFunctionRef {
    public WindowMedianFunction() {
        super("WINDOW_MEDIAN");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(StatUtils.percentile(values, 50));
    }
}
