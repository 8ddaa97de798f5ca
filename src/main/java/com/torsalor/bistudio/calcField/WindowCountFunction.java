package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_COUNT(expression[, start, end]): the number of the expression over the window, or over the
 * positions start to end away.
 */
public class WindowCountFunction extends WindowFunctionRef {
    public WindowCountFunction() {
        super("WINDOW_COUNT");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(values.length);
    }
}
