package com.torsalor.bistudio.calcField;

/**
 * NVI(close, volume): the negative volume index from 1000, moving with the close on days the volume
 * falls.
 */
public class NegativeVolumeIndexFunction extends WindowFunctionRef {
    public NegativeVolumeIndexFunction() {
        super("NVI");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(volumeIndex(window, index, false));
    }
}
