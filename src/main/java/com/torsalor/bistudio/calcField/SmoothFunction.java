package com.torsalor.bistudio.calcField;

/**
 * SMOOTH(expression, n): the mean of the n values centred on the position.
 */
public class SmoothFunction extends WindowFunctionRef {
    public SmoothFunction() {
        super("SMOOTH");
    }

    @Override
    protected Object compute(Window window, int index) {
        int n = (int) constant(1);
        return value(mean(range(window.series(0), index - n / 2, index - n / 2 + n)));
    }
}
