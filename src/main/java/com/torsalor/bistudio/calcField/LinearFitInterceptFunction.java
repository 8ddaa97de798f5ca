package com.torsalor.bistudio.calcField;

/**
 * LINFIT_INTERCEPT(expression): the intercept of the straight line fitted through all values.
 */
public class LinearFitInterceptFunction extends WindowFunctionRef {
    public LinearFitInterceptFunction() {
        super("LINFIT_INTERCEPT");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(fitLine(window.series(0), false).getIntercept());
    }
}
