package com.torsalor.bistudio.calcField;

/**
 * FIRST_P(): the offset from the position to the first one (0 or less).
 */
public class FirstPartFunction extends WindowFunctionRef {
    public FirstPartFunction() {
        super("FIRST_P");
    }

    @Override
    protected Object compute(Window window, int index) {
        return Double.valueOf(-index);
    }
}
