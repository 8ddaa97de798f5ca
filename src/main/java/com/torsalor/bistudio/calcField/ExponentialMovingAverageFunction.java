package com.torsalor.bistudio.calcField;

/**
 * EMA(expression, n): the exponential moving average over n periods.
 */
public class ExponentialMovingAverageFunction extends WindowFunctionRef {
    public ExponentialMovingAverageFunction() {
        super("EMA");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(ema(window.series(0), index, (int) constant(1)));
    }
}
