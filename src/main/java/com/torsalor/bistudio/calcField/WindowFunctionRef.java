package com.torsalor.bistudio.calcField;

import com.torsalor.bistudio.model.ArgumentExpression;
import com.torsalor.bistudio.model.RowSource;

import fuck.ExpressionException;

import java.util.List;

import org.apache.commons.math3.analysis.polynomials.PolynomialFunction;
import org.apache.commons.math3.fitting.PolynomialCurveFitter;
import org.apache.commons.math3.fitting.WeightedObservedPoints;
import org.apache.commons.math3.stat.regression.SimpleRegression;

import prefuse.data.Tuple;

/**
 * A table calculation: its value at one position of a window of pivot cells depends on the
 * values of its parameters at the other positions. The pivot evaluation computes it and fills it
 * into the context under its text.
 */
public abstract class WindowFunctionRef extends CalcFunction {
    protected WindowFunctionRef(String name) {
        super(name);
    }

    @Override
    public Object get(Tuple tuple) {
        if (isFilled(tuple)) {
            return tuple.get(toString());
        }
        throw new ExpressionException(getName() + " is a table calculation and needs the cells of a pivot");
    }

    public Object compute(RowSource source, ExpressionCalculatedField field, int index, List<ArgumentExpression> arguments) {
        return compute(new Window(source, field, arguments), index);
    }

    /** The value at the position index of the window. */
    protected abstract Object compute(Window window, int index);

    /** The positions of a window and the values of the function's parameters at them. */
    protected final class Window {
        private final RowSource source;
        private final ExpressionCalculatedField field;
        private final List<ArgumentExpression> arguments;
        private final double[][] series = new double[getParameterCount()][];

        Window(RowSource source, ExpressionCalculatedField field, List<ArgumentExpression> arguments) {
            this.source = source;
            this.field = field;
            this.arguments = arguments;
        }

        public int size() {
            return arguments.size();
        }

        /** The parameter's value at the position. */
        public Object value(int param, int position) {
            ArgumentExpression argument = arguments.get(position);
            return field.evaluateExpression(param(param), source, argument.rowHeader, argument.columnHeader);
        }

        /** The parameter's values at every position as doubles, NaN where there is none. */
        public double[] series(int param) {
            if (series[param] == null) {
                series[param] = new double[size()];
                for (int i = 0; i < size(); ++i) {
                    Object value = value(param, i);
                    series[param][i] = value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
                }
            }
            return series[param];
        }
    }

    /** The values of the positions from, inclusive, to to, exclusive, both kept in range. */
    protected static double[] range(double[] values, int from, int to) {
        from = Math.max(0, from);
        to = Math.min(values.length, to);
        double[] part = new double[Math.max(0, to - from)];
        System.arraycopy(values, from, part, 0, part.length);
        return part;
    }

    /**
     * The positions the window aggregate covers: all, or those from index plus the constant of
     * parameter first to index plus the constant of the parameter after it. NaN values are left
     * out.
     */
    protected final double[] frame(Window window, int index, int first) {
        double[] values = window.series(0);
        if (getParameterCount() > first + 1) {
            values = range(values, index + (int) constant(first), index + (int) constant(first + 1) + 1);
        }
        return finite(values);
    }

    /** The values without NaN. */
    protected static double[] finite(double[] values) {
        int count = 0;
        double[] kept = new double[values.length];
        for (double value : values) {
            if (!Double.isNaN(value)) {
                kept[count++] = value;
            }
        }
        return range(kept, 0, count);
    }

    /** The last n values up to and including index. */
    protected static double[] last(double[] values, int index, int n) {
        return range(values, index - n + 1, index + 1);
    }

    protected static double mean(double[] values) {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return sum / values.length;
    }

    /** The exponential moving average of the values up to index over n periods. */
    protected static double ema(double[] values, int index, int n) {
        double k = 2.0 / (n + 1);
        double ema = values[0];
        for (int i = 1; i <= index; ++i) {
            ema = values[i] * k + ema * (1 - k);
        }
        return ema;
    }

    /** A number value, null for NaN. */
    protected static Object value(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? null : Double.valueOf(value);
    }

    /** Where the close (parameter 2) lies between the low (1) and the high (0): -1 to 1. */
    protected static double closeLocation(Window window, int i) {
        double high = window.series(0)[i], low = window.series(1)[i], close = window.series(2)[i];
        return ((close - low) - (high - close)) / (high - low);
    }

    /** The accumulation/distribution line of high, low, close and volume (parameter 3). */
    protected static double[] accumulation(Window window) {
        double[] line = new double[window.size()];
        double sum = 0;
        for (int i = 0; i < line.length; ++i) {
            double location = closeLocation(window, i);
            sum += Double.isNaN(location) ? 0 : location * window.series(3)[i];
            line[i] = sum;
        }
        return line;
    }

    /** A volume index from 1000 of close and volume, moving on days the volume rises or falls. */
    protected static double volumeIndex(Window window, int index, boolean rising) {
        double[] close = window.series(0), volume = window.series(1);
        double result = 1000;
        for (int i = 1; i <= index; ++i) {
            if (rising ? volume[i] > volume[i - 1] : volume[i] < volume[i - 1]) {
                result *= close[i] / close[i - 1];
            }
        }
        return result;
    }

    /** The percent change over n positions, NaN before the n-th. */
    protected static double rateOfChange(double[] values, int index, int n) {
        return index < n ? Double.NaN : (values[index] - values[index - n]) / values[index - n] * 100;
    }

    /** The stochastic %K of high, low and close over the last n positions. */
    protected static double percentK(Window window, int index, int n) {
        double high = Double.NEGATIVE_INFINITY, low = Double.POSITIVE_INFINITY;
        for (int i = Math.max(0, index - n + 1); i <= index; ++i) {
            high = Math.max(high, window.series(0)[i]);
            low = Math.min(low, window.series(1)[i]);
        }
        return (window.series(2)[index] - low) / (high - low) * 100;
    }

    /** The straight line through the values over their positions, or over ln(position + 1). */
    protected static SimpleRegression fitLine(double[] values, boolean logPosition) {
        SimpleRegression line = new SimpleRegression();
        for (int i = 0; i < values.length; ++i) {
            if (!Double.isNaN(values[i])) {
                line.addData(logPosition ? Math.log(i + 1) : i, values[i]);
            }
        }
        return line;
    }

    /** The polynomial of the degree fitted to the values of the positions from to to. */
    protected static PolynomialFunction fitPolynomial(double[] values, int from, int to, int degree) {
        WeightedObservedPoints points = new WeightedObservedPoints();
        for (int i = from; i < to; ++i) {
            if (!Double.isNaN(values[i])) {
                points.add(i, values[i]);
            }
        }
        return new PolynomialFunction(PolynomialCurveFitter.create(degree).fit(points.toList()));
    }
}
