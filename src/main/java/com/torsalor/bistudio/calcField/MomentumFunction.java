package com.torsalor.bistudio.calcField;

/**
 * MOMENTUM(expression, n): the change of the value over n positions.
 */
public class MomentumFunction extends WindowFunctionRef {
    public MomentumFunction() {
        super("MOMENTUM");
    }

    @Override
    protected Object compute(Window window, int index) {
        int n = (int) constant(1);
        return index < n ? null : value(window.series(0)[index] - window.series(0)[index - n]);
    }
}
