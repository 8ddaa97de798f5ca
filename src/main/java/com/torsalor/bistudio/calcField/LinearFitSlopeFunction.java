package com.torsalor.bistudio.calcField;

/**
 * LINFIT_SLOPE(expression): the slope of the straight line fitted through all values.
 */
public class LinearFitSlopeFunction extends WindowFunctionRef {
    public LinearFitSlopeFunction() {
        super("LINFIT_SLOPE");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(fitLine(window.series(0), false).getSlope());
    }
}
