package com.torsalor.bistudio.calcField;

import prefuse.data.expression.Expression;

/**
 * Clears the field's aggregate, table calculation and attribute flags, then sets those its own
 * expression calls for: an aggregate function, a table calculation, ATTR.
 */
final class ClearFlagsVisitor extends FieldVisitorBase {
    ClearFlagsVisitor(ExpressionCalculatedField field) {
        super(field);
        field.aggregate = false;
        field.tableCalc = false;
        field.attribute = false;
    }

    @Override
    void visit(Expression expression) {
        if (expression instanceof ColumnRef) {
            field.aggregate = true;
        } else if (expression instanceof WindowFunctionRef) {
            field.tableCalc = true;
        } else if (expression instanceof TableCalcRef) {
            field.attribute = true;
        }
    }
}
