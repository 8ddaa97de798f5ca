package com.torsalor.bistudio.calcField;

/**
 * SIZE(): the number of positions in the window.
 */
public class SizeFunction extends WindowFunctionRef {
    public SizeFunction() {
        super("SIZE");
    }

    @Override
    protected Object compute(Window window, int index) {
        return Double.valueOf(window.size());
    }
}
