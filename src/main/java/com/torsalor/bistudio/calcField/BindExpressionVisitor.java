package com.torsalor.bistudio.calcField;

import prefuse.data.expression.Expression;

/**
 * Binds the functions of an expression to the field whose model rows they aggregate.
 */
final class BindExpressionVisitor extends FieldVisitorBase {
    BindExpressionVisitor(ExpressionCalculatedField field) {
        super(field);
    }

    @Override
    void visit(Expression expression) {
        if (expression instanceof CalcFunction) {
            ((CalcFunction) expression).bind(field);
        }
    }
}
