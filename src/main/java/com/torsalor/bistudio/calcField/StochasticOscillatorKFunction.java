package com.torsalor.bistudio.calcField;

/**
 * STOCHOSC(high, low, close, n): the stochastic %K, where the close lies between the lowest low and
 * highest high of the last n positions, in percent.
 */
public class StochasticOscillatorKFunction extends WindowFunctionRef {
    public StochasticOscillatorKFunction() {
        super("STOCHOSC");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(percentK(window, index, (int) constant(3)));
    }
}
