package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.regression.SimpleRegression;

/**
 * DETREND(expression): the value less the straight line fitted through all values.
 */
public class DetrendFunction extends WindowFunctionRef {
    public DetrendFunction() {
        super("DETREND");
    }

    @Override
    protected Object compute(Window window, int index) {
        SimpleRegression line = fitLine(window.series(0), false);
        return value(window.series(0)[index] - line.predict(index));
    }
}
