package com.torsalor.bistudio.calcField;

/**
 * SGFILTER(expression, n, order): the Savitzky-Golay smoothed value, from a polynomial of the order
 * fitted to the n values centred on the position.
 */
public class SavitzkyGolayFilterFunction extends WindowFunctionRef {
    public SavitzkyGolayFilterFunction() {
        super("SGFILTER");
    }

    @Override
    protected Object compute(Window window, int index) {
        int n = (int) constant(1);
        int from = Math.max(0, index - n / 2);
        int to = Math.min(window.size(), from + n);
        return value(fitPolynomial(window.series(0), from, to, (int) constant(2)).value(index));
    }
}
