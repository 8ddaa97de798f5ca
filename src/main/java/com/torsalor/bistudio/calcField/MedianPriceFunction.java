package com.torsalor.bistudio.calcField;

/**
 * MEDIANPRICE(high, low): the middle of high and low.
 */
public class MedianPriceFunction extends WindowFunctionRef {
    public MedianPriceFunction() {
        super("MEDIANPRICE");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value((window.series(0)[index] + window.series(1)[index]) / 2);
    }
}
