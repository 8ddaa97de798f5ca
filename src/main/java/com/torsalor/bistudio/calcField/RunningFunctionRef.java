package com.torsalor.bistudio.calcField;

/**
 * A table calculation over the positions from the first up to the current one.
 */
public abstract class RunningFunctionRef extends WindowFunctionRef {
    protected RunningFunctionRef(String name) {
        super(name);
    }

    @Override
    protected final Object compute(Window window, int index) {
        double[] values = finite(range(window.series(0), 0, index + 1));
        return values.length == 0 ? null : value(aggregate(values));
    }

    /** The aggregate of at least one value. */
    protected abstract double aggregate(double[] values);
}
