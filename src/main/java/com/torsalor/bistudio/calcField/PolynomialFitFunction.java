package com.torsalor.bistudio.calcField;

/**
 * POLYFIT(expression, degree): the polynomial of the degree fitted through all values, at the
 * position.
 */
public class PolynomialFitFunction extends WindowFunctionRef {
    public PolynomialFitFunction() {
        super("POLYFIT");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(fitPolynomial(window.series(0), 0, window.size(), (int) constant(1)).value(index));
    }
}
