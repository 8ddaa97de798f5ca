package com.torsalor.bistudio.calcField;

/**
 * MACD(expression[, short, long]): the short (12) less the long (26) period exponential moving
 * average.
 */
public class MacdFunction extends WindowFunctionRef {
    public MacdFunction() {
        super("MACD");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = window.series(0);
        int shortPeriod = getParameterCount() > 1 ? (int) constant(1) : 12;
        int longPeriod = getParameterCount() > 2 ? (int) constant(2) : 26;
        return value(ema(values, index, shortPeriod) - ema(values, index, longPeriod));
    }
}
