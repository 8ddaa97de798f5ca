package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_MIN(expression[, start, end]): the smallest of the expression over the window, or over the
 * positions start to end away.
 */
public class WindowMinFunction extends WindowFunctionRef {
    public WindowMinFunction() {
        super("WINDOW_MIN");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(StatUtils.min(values));
    }
}
