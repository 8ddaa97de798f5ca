package com.torsalor.bistudio.calcField;

/**
 * WACCUMDISTRIB(high, low, close): the Williams accumulation/distribution, summing the close less
 * the true low on up days and less the true high on down days.
 */
public class WeightedAccumDistFunction extends WindowFunctionRef {
    public WeightedAccumDistFunction() {
        super("WACCUMDISTRIB");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] high = window.series(0), low = window.series(1), close = window.series(2);
        double sum = 0;
        for (int i = 1; i <= index; ++i) {
            if (close[i] > close[i - 1]) {
                sum += close[i] - Math.min(low[i], close[i - 1]);
            } else if (close[i] < close[i - 1]) {
                sum += close[i] - Math.max(high[i], close[i - 1]);
            }
        }
        return value(sum);
    }
}
