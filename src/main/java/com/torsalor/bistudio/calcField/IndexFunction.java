package com.torsalor.bistudio.calcField;

/**
 * INDEX(): the position in the window, counted from 1.
 */
public class IndexFunction extends WindowFunctionRef {
    public IndexFunction() {
        super("INDEX");
    }

    @Override
    protected Object compute(Window window, int index) {
        return Double.valueOf(index + 1);
    }
}
