package com.torsalor.bistudio.calcField;

/**
 * WCLOSE(high, low, close): high, low and twice the close, divided by four.
 */
public class WeightedCloseFunction extends WindowFunctionRef {
    public WeightedCloseFunction() {
        super("WCLOSE");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value((window.series(0)[index] + window.series(1)[index] + 2 * window.series(2)[index]) / 4);
    }
}
