package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * WINDOW_STDDEVP(expression[, start, end]): the population standard deviation of the expression
 * over the window, or over the positions start to end away.
 */
public class WindowStdDevPopFunction extends WindowFunctionRef {
    public WindowStdDevPopFunction() {
        super("WINDOW_STDDEVP");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = frame(window, index, 1);
        return values.length == 0 && !"WINDOW_COUNT".equals(getName()) ? null : value(Math.sqrt(StatUtils.populationVariance(values)));
    }
}
