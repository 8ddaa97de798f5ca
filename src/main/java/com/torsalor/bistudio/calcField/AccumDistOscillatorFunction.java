package com.torsalor.bistudio.calcField;

/**
 * ACCUMDISTOSC(high, low, close, volume[, n]): the accumulation/distribution line less its mean
 * over the last n positions (10 unless given).
 */
public class AccumDistOscillatorFunction extends WindowFunctionRef {
    public AccumDistOscillatorFunction() {
        super("ACCUMDISTOSC");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] line = accumulation(window);
        return value(line[index] - mean(last(line, index, getParameterCount() > 4 ? (int) constant(4) : 10)));
    }
}
