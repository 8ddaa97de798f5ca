package com.torsalor.bistudio.calcField;

/**
 * POWERFIT(expression): the power curve a*x^b fitted through all values, x counting positions from
 * 1, at the position.
 */
public class PowerFitFunction extends WindowFunctionRef {
    public PowerFitFunction() {
        super("POWERFIT");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] logs = new double[window.size()];
        for (int i = 0; i < logs.length; ++i) {
            logs[i] = Math.log(window.series(0)[i]);
        }
        return value(Math.exp(fitLine(logs, true).predict(Math.log(index + 1))));
    }
}
