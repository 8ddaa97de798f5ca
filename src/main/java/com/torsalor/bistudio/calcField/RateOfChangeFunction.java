package com.torsalor.bistudio.calcField;

/**
 * PROC(expression, n): the percent change of the value over n positions.
 */
public class RateOfChangeFunction extends WindowFunctionRef {
    public RateOfChangeFunction() {
        super("PROC");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(rateOfChange(window.series(0), index, (int) constant(1)));
    }
}
