package com.torsalor.bistudio.calcField;

import java.util.ArrayList;
import java.util.List;

import prefuse.data.Tuple;
import prefuse.data.expression.ExpressionAnalyzer;

/**
 * An aggregate function, such as SUM([Sales]). In a pivot cell its value is the data field of the
 * same title, filled into the context; on a model row it aggregates its first parameter over all
 * rows of the bound field's model. Null values are left out.
 */
public abstract class ColumnRef extends CalcFunction {
    protected ColumnRef(String name) {
        super(name);
    }

    @Override
    public Object get(Tuple tuple) {
        if (isFilled(tuple)) {
            return tuple.get(toString());
        }
        ExpressionCalculatedField field = getField();
        List<Object> values = new ArrayList<Object>();
        for (int row = 0; row < field.getModel().getRowCount(); ++row) {
            Object value = param(0).get(field.buildRowContext(row).getTuple(0));
            if (value != null) {
                values.add(value);
            }
        }
        return values.isEmpty() ? empty() : aggregate(values);
    }

    /** The aggregate of the non-null values, of which there is at least one. */
    protected abstract Object aggregate(List<Object> values);

    /** The aggregate of no values. */
    protected Object empty() {
        return null;
    }

    /** True when the name is a column the aggregate reads, or its own text. */
    public boolean matches(String name) {
        return toString().equals(name) || ExpressionAnalyzer.getReferencedColumns(this).contains(name);
    }

    /** The values as doubles; non-numbers count as NaN. */
    protected static double[] numbers(List<Object> values) {
        double[] numbers = new double[values.size()];
        for (int i = 0; i < numbers.length; ++i) {
            Object value = values.get(i);
            numbers[i] = value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
        }
        return numbers;
    }
}
