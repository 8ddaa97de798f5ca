package com.torsalor.bistudio.calcField;

/**
 * CHAIKINMONEYFLOW(high, low, close, volume, n): the sum of close location value times volume over
 * the sum of volume, over the last n positions.
 */
public class ChaikinMoneyFlowFunction extends WindowFunctionRef {
    public ChaikinMoneyFlowFunction() {
        super("CHAIKINMONEYFLOW");
    }

    @Override
    protected Object compute(Window window, int index) {
        int n = (int) constant(4);
        double flow = 0;
        double volume = 0;
        for (int i = Math.max(0, index - n + 1); i <= index; ++i) {
            flow += closeLocation(window, i) * window.series(3)[i];
            volume += window.series(3)[i];
        }
        return value(flow / volume);
    }
}
