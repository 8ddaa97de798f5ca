package com.torsalor.bistudio.calcField;

/**
 * ACCUMDISTRIB(high, low, close, volume): the accumulation/distribution line, the running sum of
 * close location value times volume.
 */
public class AccumDistFunction extends WindowFunctionRef {
    public AccumDistFunction() {
        super("ACCUMDISTRIB");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(accumulation(window)[index]);
    }
}
