package com.torsalor.bistudio.calcField;

/**
 * LAST_P(): the offset from the position to the last one (0 or more).
 */
public class LastPartFunction extends WindowFunctionRef {
    public LastPartFunction() {
        super("LAST_P");
    }

    @Override
    protected Object compute(Window window, int index) {
        return Double.valueOf(window.size() - 1 - index);
    }
}
