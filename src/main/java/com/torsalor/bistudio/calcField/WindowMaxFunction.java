package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_MAX(expression[, start, end]): the largest of the expression over the window, or over the
 * positions start to end away.
 */
public class WindowMaxFunction extends WindowFunctionRef {
    public WindowMaxFunction() {
        super("WINDOW_MAX");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(StatUtils.max(values));
    }
}
