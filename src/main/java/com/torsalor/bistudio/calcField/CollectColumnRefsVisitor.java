package com.torsalor.bistudio.calcField;

import prefuse.data.expression.Expression;

/**
 * Collects the ColumnRef nodes of the expression into the field's columnRefs.
 */
final class CollectColumnRefsVisitor extends FieldVisitorBase {
    CollectColumnRefsVisitor(ExpressionCalculatedField field) {
        super(field);
    }

    @Override
    void visit(Expression expression) {
        if (expression instanceof ColumnRef) {
            field.columnRefs.add((ColumnRef) expression);
        }
    }
}
