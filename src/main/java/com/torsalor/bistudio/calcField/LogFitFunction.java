package com.torsalor.bistudio.calcField;

/**
 * LOGFIT(expression): the curve a+b*ln(x) fitted through all values, x counting positions from 1,
 * at the position.
 */
public class LogFitFunction extends WindowFunctionRef {
    public LogFitFunction() {
        super("LOGFIT");
    }

    @Override
    protected Object compute(Window window, int index) {
        return value(fitLine(window.series(0), true).predict(Math.log(index + 1)));
    }
}
