package com.torsalor.bistudio.calcField;

import prefuse.data.expression.Expression;

/**
 * Finds the model columns of every field the expression names, in the model as it is now.
 */
final class ResolveDependenciesVisitor extends FieldVisitorBase {
    ResolveDependenciesVisitor(ExpressionCalculatedField field) {
        super(field);
    }

    @Override
    void visit(Expression expression) {
        if (columnName(expression) != null) {
            field.resolveColumns();
        }
    }
}
