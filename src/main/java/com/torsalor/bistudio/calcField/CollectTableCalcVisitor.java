package com.torsalor.bistudio.calcField;

import prefuse.data.expression.Expression;

/**
 * Collects the TableCalcRef nodes of the expression into the field's tableCalcRefs.
 */
final class CollectTableCalcVisitor extends FieldVisitorBase {
    CollectTableCalcVisitor(ExpressionCalculatedField field) {
        super(field);
    }

    @Override
    void visit(Expression expression) {
        if (expression instanceof TableCalcRef) {
            field.tableCalcRefs.add((TableCalcRef) expression);
        }
    }
}
