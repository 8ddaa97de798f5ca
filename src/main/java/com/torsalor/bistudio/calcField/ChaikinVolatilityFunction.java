package com.torsalor.bistudio.calcField;

/**
 * CHVOL(high, low, n): Chaikin volatility, the percent change over n positions of the n-period
 * exponential average of high less low.
 */
public class ChaikinVolatilityFunction extends WindowFunctionRef {
    public ChaikinVolatilityFunction() {
        super("CHVOL");
    }

    @Override
    protected Object compute(Window window, int index) {
        int n = (int) constant(2);
        if (index < n) {
            return null;
        }
        double[] spread = new double[index + 1];
        for (int i = 0; i <= index; ++i) {
            spread[i] = window.series(0)[i] - window.series(1)[i];
        }
        double before = ema(spread, index - n, n);
        return value((ema(spread, index, n) - before) / before * 100);
    }
}
