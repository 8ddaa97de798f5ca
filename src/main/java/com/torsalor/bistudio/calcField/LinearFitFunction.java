package com.torsalor.bistudio.calcField;

/**
 * LINFIT(expression): the straight line fitted through all values, at the position.
 */
public class LinearFitFunction extends WindowFunctionRef {
    public LinearFitFunction() {
        super("LINFIT");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(fitLine(window.series(0), false).predict(index));
    }
}
