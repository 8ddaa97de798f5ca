package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_VAR(expression[, start, end]): the sample variance of the expression over the window, or
 * over the positions start to end away.
 */
public class WindowVarianceFunction extends WindowFunctionRef {
    public WindowVarianceFunction() {
        super("WINDOW_VAR");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(StatUtils.variance(values));
    }
}
