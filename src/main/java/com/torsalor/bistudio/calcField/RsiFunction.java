package com.torsalor.bistudio.calcField;

/**
 * RSI(expression, n): the relative strength index of the last n changes, 100 less 100 over one plus
 * average gain over average loss.
 */
public class RsiFunction extends WindowFunctionRef {
    public RsiFunction() {
        super("RSI");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = window.series(0);
        int n = (int) constant(1);
        double gain = 0;
        double loss = 0;
        for (int i = Math.max(1, index - n + 1); i <= index; ++i) {
            double change = values[i] - values[i - 1];
            gain += Math.max(change, 0);
            loss += Math.max(-change, 0);
        }
        return value(loss == 0 ? 100 : 100 - 100 / (1 + gain / loss));
    }
}
