package com.torsalor.bistudio.calcField;

import org.apache.commons.math3.stat.StatUtils;

/**
 * BOLLINGER_BELOW(expression, n[, k]): the lower Bollinger band, the mean of the last n values less
 * k (2 unless given) standard deviations.
 */
public class BollingerBelowFunction extends WindowFunctionRef {
    public BollingerBelowFunction() {
        super("BOLLINGER_BELOW");
    }

    @Override
    protected Object compute(Window window, int index) {
        double[] values = last(window.series(0), index, (int) constant(1));
        return value(mean(values) - (getParameterCount() > 2 ? constant(2) : 2) * Math.sqrt(StatUtils.populationVariance(values)));
    }
}
