package com.torsalor.bistudio.calcField;

/**
 * STOCHOSCD(high, low, close, n[, d]): the stochastic %D, the mean of %K over the last d (3)
 * positions.
 */
public class StochasticOscillatorDFunction extends WindowFunctionRef {
    public StochasticOscillatorDFunction() {
        super("STOCHOSCD");
    }

    @Override
    protected Object compute(Window window, int index) {
        int d = getParameterCount() > 4 ? (int) constant(4) : 3;
        double sum = 0;
        int count = 0;
        for (int i = Math.max(0, index - d + 1); i <= index; ++i, ++count) {
            sum += percentK(window, i, (int) constant(3));
        }
        return value(sum / count);
    }
}
