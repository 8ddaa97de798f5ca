package com.torsalor.bistudio.calcField;

/**
 * MOVINGAVERAGE(expression, n): the mean of the last n values.
 */
public class MovingAverageFunction extends WindowFunctionRef {
    public MovingAverageFunction() {
        super("MOVINGAVERAGE");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(mean(last(window.series(0), index, (int) constant(1))));
    }
}
