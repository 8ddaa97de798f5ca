package com.torsalor.bistudio.calcField;

/**
 * EXPFIT(expression): the exponential curve a*e^(b*x) fitted through all values, at the position.
 */
public class ExponentialFitFunction extends WindowFunctionRef {
    public ExponentialFitFunction() {
        super("EXPFIT");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] logs = new double[window.size()];
        for (int i = 0; i < logs.length; ++i) {
            logs[i] = Math.log(window.series(0)[i]);
        }
        return value(Math.exp(fitLine(logs, false).predict(index)));
    }
}
