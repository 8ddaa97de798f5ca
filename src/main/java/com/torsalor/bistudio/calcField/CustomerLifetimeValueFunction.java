package com.torsalor.bistudio.calcField;

/**
 * CLV(high, low, close): the close location value, where the close lies between low (-1) and high
 * (1).
 */
public class CustomerLifetimeValueFunction extends WindowFunctionRef {
    public CustomerLifetimeValueFunction() {
        super("CLV");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(closeLocation(window, index));
    }
}
