package com.torsalor.bistudio.calcField;

import prefuse.data.expression.Expression;

/**
 * Collects the WindowFunctionRef nodes of the expression into the field's windowFuncs.
 */
final class CollectWindowVisitor extends FieldVisitorBase {
    CollectWindowVisitor(ExpressionCalculatedField field) {
        super(field);
    }

    @Override
    void visit(Expression expression) {
        if (expression instanceof WindowFunctionRef) {
            field.windowFuncs.add((WindowFunctionRef) expression);
        }
    }
}
