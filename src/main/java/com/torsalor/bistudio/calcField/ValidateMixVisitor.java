package com.torsalor.bistudio.calcField;

import com.torsalor.bistudio.model.field.parameter.ParameterField;

import fuck.CalculatedTableModel;
import fuck.CalculatedColumn;

import java.util.Set;

import prefuse.data.expression.Expression;


/**
 * Takes out of the collected fields those that may stand beside aggregates: parameters, which are
 * constant, and calculated fields that are aggregates, table calculations or attributes
 * themselves.
 */
final class ValidateMixVisitor extends FieldVisitorBase {
    private final Set<String> names;

    ValidateMixVisitor(ExpressionCalculatedField field, Set<String> names) {
        super(field);
        this.names = names;
    }

    @Override
    void visit(Expression expression) {
        String name = columnName(expression);
        if (name == null || !names.contains(name)) {
            return;
        }
        CalculatedTableModel model = (CalculatedTableModel) field.getModel();
        for (int i = 0; i < model.getColumnCount(); ++i) {
            CalculatedColumn column = model.getColumnAt(i);
            if (name.equals(column.getColumnName()) && (column instanceof ParameterField || column instanceof ExpressionCalculatedField
                && (((ExpressionCalculatedField) column).isAggregate() || ((ExpressionCalculatedField) column).isTableCalc() || ((ExpressionCalculatedField) column).isAttribute()))) {
                names.remove(name);
            }
        }
    }
}
