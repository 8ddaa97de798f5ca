package com.torsalor.bistudio.calcField;

import java.util.ArrayDeque;
import java.util.Deque;

import prefuse.data.expression.ColumnExpression;
import prefuse.data.expression.Expression;
import prefuse.data.expression.ExpressionVisitor;

/**
 * Visits the nodes of a calculated field's expression, knowing the nodes above the current one.
 */
abstract class FieldVisitorBase implements ExpressionVisitor {
    final ExpressionCalculatedField field;
    private final Deque<Expression> parents = new ArrayDeque<Expression>();
    private Expression current;

    FieldVisitorBase(ExpressionCalculatedField field) {
        this.field = field;
    }

    @Override
    public final void visitExpression(Expression expression) {
        current = expression;
        visit(expression);
    }

    @Override
    public final void down() {
        parents.push(current);
    }

    @Override
    public final void up() {
        current = parents.pop();
    }

    abstract void visit(Expression expression);

    /** True when a column named at this node is read inside an aggregate or ATTR. */
    final boolean isAggregated() {
        for (Expression parent : parents) {
            if (parent instanceof ColumnRef || parent instanceof TableCalcRef) {
                return true;
            }
        }
        return false;
    }

    static String columnName(Expression expression) {
        return expression instanceof ColumnExpression ? ((ColumnExpression) expression).getColumnName() : null;
    }
}
