package com.torsalor.bistudio.calcField;

/**
 * TYPICALPRICE(high, low, close): the mean of high, low and close.
 */
public class TypicalPriceFunction extends WindowFunctionRef {
    public TypicalPriceFunction() {
        super("TYPICALPRICE");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value((window.series(0)[index] + window.series(1)[index] + window.series(2)[index]) / 3);
    }
}
