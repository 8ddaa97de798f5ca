package com.torsalor.bistudio.calcField;

/**
 * PVT(close, volume): the price volume trend, the running sum of volume times the relative change
 * of the close.
 */
public class PriceVolumeTrendFunction extends WindowFunctionRef {
    public PriceVolumeTrendFunction() {
        super("PVT");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] close = window.series(0), volume = window.series(1);
        double sum = 0;
        for (int i = 1; i <= index; ++i) {
            sum += volume[i] * (close[i] - close[i - 1]) / close[i - 1];
        }
        return value(sum);
    }
}
