package com.torsalor.bistudio.calcField;

/**
 * LOOKUP(expression, offset): the expression at the position offset away, null outside the window.
 */
public class LookupFunction extends WindowFunctionRef {
    public LookupFunction() {
        super("LOOKUP");
    }

    @Override
    protected Object compute(Window window, int index) {
        int position = index + (int) constant(1);
        return position < 0 || position >= window.size() ? null : window.value(0, position);
    }
}
