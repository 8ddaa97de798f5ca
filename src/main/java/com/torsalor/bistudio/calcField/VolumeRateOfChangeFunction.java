package com.torsalor.bistudio.calcField;

/**
 * VROC(volume, n): the percent change of the volume over n positions.
 */
public class VolumeRateOfChangeFunction extends WindowFunctionRef {
    public VolumeRateOfChangeFunction() {
        super("VROC");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(rateOfChange(window.series(0), index, (int) constant(1)));
    }
}
