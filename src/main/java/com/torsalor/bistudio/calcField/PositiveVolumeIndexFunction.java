package com.torsalor.bistudio.calcField;

/**
 * PVI(close, volume): the positive volume index from 1000, moving with the close on days the volume
 * rises.
 */
public class PositiveVolumeIndexFunction extends WindowFunctionRef {
    public PositiveVolumeIndexFunction() {
        super("PVI");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(volumeIndex(window, index, true));
    }
}
