package com.torsalor.bistudio.calcField;

/**
 * CHAIKINOSC(high, low, close, volume): the 3-period less the 10-period exponential average of the
 * accumulation/distribution line.
 */
public class ChaikinOscillatorFunction extends WindowFunctionRef {
    public ChaikinOscillatorFunction() {
        super("CHAIKINOSC");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] line = accumulation(window);
        return value(ema(line, index, 3) - ema(line, index, 10));
    }
}
