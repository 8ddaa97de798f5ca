package com.torsalor.bistudio.calcField;

/**
 * TRH(high, close): the true high, the larger of the high and the previous close.
 */
public class TrendHighFunction extends WindowFunctionRef {
    public TrendHighFunction() {
        super("TRH");
    }

    @Override
    protected Object compute(Window window, int index) {
        double high = window.series(0)[index];
        return value(index == 0 ? high : Math.max(high, window.series(1)[index - 1]));
    }
}
