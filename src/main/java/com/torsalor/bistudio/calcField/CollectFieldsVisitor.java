/*
 * Adds to the caller's set each column name the expression reads outside any aggregate or ATTR,
 * but only if a model column at one of the given indexes has that name.
 */
package com.torsalor.bistudio.calcField;

import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

import prefuse.data.expression.Expression;

/**
 * Collects the referenced fields the expression reads outside any aggregate or ATTR.
 */
final class CollectFieldsVisitor extends FieldVisitorBase {
    private final List<Integer> indexes;
    private final TableModel model;
    private final Set<String> names;

    CollectFieldsVisitor(ExpressionCalculatedField field, List<Integer> indexes, TableModel model, Set<String> names) {
        super(field);
        this.indexes = indexes;
        this.model = model;
        this.names = names;
    }

    @Override
    void visit(Expression expression) {
        String name = columnName(expression);
        // In MAX([Sales]) the [Sales] node has a MaxFunction parent, so it is skipped; a name
        // found twice stays once in the set.
        if (name != null && !isAggregated()) {
            for (int index : indexes) {
                if (model.getColumnName(index).equals(name)) {
                    names.add(name);
                }
            }
        }
    }
}
