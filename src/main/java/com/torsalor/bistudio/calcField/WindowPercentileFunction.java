package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_PERCENTILE(expression, fraction[, start, end]): the percentile of the expression over the
 * window.
 */
public class WindowPercentileFunction extends WindowFunctionRef {
    public WindowPercentileFunction() {
        super("WINDOW_PERCENTILE");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 2);
        return values.length == 0 ? null : value(StatUtils.percentile(values, constant(1) * 100));
    }
}
