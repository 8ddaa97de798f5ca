package com.torsalor.bistudio.calcField;

/**
 * TRL(low, close): the true low, the smaller of the low and the previous close.
 */
public class TrendLowFunction extends WindowFunctionRef {
    public TrendLowFunction() {
        super("TRL");
    }

    @Override
    protected Object compute(Window window, int index) {
        double low = window.series(0)[index];
        return value(index == 0 ? low : Math.min(low, window.series(1)[index - 1]));
    }
}
