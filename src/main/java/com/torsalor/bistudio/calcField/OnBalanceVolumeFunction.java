package com.torsalor.bistudio.calcField;

/**
 * OBV(close, volume): the on balance volume, adding the volume on up days and taking it away on
 * down days.
 */
public class OnBalanceVolumeFunction extends WindowFunctionRef {
    public OnBalanceVolumeFunction() {
        super("OBV");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] close = window.series(0), volume = window.series(1);
        double sum = 0;
        for (int i = 1; i <= index; ++i) {
            sum += Math.signum(close[i] - close[i - 1]) * volume[i];
        }
        return value(sum);
    }
}
