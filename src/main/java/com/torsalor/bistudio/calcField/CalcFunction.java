package com.torsalor.bistudio.calcField;

import fuck.ExpressionException;

import java.util.ArrayList;
import java.util.List;

import prefuse.data.Schema;
import prefuse.data.Tuple;
import prefuse.data.expression.AbstractExpression;
import prefuse.data.expression.Expression;
import prefuse.data.expression.ExpressionVisitor;
import prefuse.data.expression.Function;

/**
 * A function of calculated field expressions: NAME(param, ...), with a numeric value unless a
 * subclass says otherwise. BindExpressionVisitor binds it to the field it is evaluated for.
 */
public abstract class CalcFunction extends AbstractExpression implements Function {
    private final String name;
    private final List<Expression> params = new ArrayList<Expression>();
    private ExpressionCalculatedField field;

    protected CalcFunction(String name) {
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void addParameter(Expression expression) {
        params.add(expression);
    }

    @Override
    public final int getParameterCount() {
        return params.size();
    }

    public final Expression param(int index) {
        return params.get(index);
    }

    /** The parameter's value when it is a constant, such as a period length. */
    protected final double constant(int index) {
        return param(index).getDouble(null);
    }

    final void bind(ExpressionCalculatedField field) {
        this.field = field;
    }

    /** The bound field; without one the function can't see the model's rows. */
    protected final ExpressionCalculatedField getField() {
        if (field == null) {
            throw new ExpressionException(name + " is not bound to a calculated field");
        }
        return field;
    }

    /** The value the pivot filled in under the function's text, when the tuple holds one. */
    protected final boolean isFilled(Tuple tuple) {
        return tuple != null && tuple.getSchema().getColumnIndex(toString()) >= 0;
    }

    @Override
    public void visit(ExpressionVisitor visitor) {
        visitor.visitExpression(this);
        for (Expression param : params) {
            visitor.down();
            param.visit(visitor);
            visitor.up();
        }
    }

    public Class getType() {
        return double.class;
    }

    @Override
    public Class getType(Schema schema) {
        return getType();
    }

    @Override
    public double getDouble(Tuple tuple) {
        Object value = get(tuple);
        if (!(value instanceof Number)) {
            throw new ExpressionException(name + " has no numeric value");
        }
        return ((Number) value).doubleValue();
    }

    @Override
    public int getInt(Tuple tuple) {
        return (int) getDouble(tuple);
    }

    @Override
    public long getLong(Tuple tuple) {
        return (long) getDouble(tuple);
    }

    @Override
    public float getFloat(Tuple tuple) {
        return (float) getDouble(tuple);
    }

    @Override
    public boolean getBoolean(Tuple tuple) {
        return Boolean.TRUE.equals(get(tuple));
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('(');
        for (int i = 0; i < params.size(); ++i) {
            text.append(i == 0 ? "" : ", ").append(params.get(i));
        }
        return text.append(')').toString();
    }
}
