package com.torsalor.bistudio.calcField;

import com.torsalor.bistudio.model.PivotIndexes;
import com.torsalor.common.AttributeWildcard;

import fuck.ExpressionException;

import javax.swing.table.TableModel;

import prefuse.data.Tuple;

/**
 * ATTR(expression): the value of the expression when it is the same on every row of a pivot cell,
 * else the attribute wildcard. The pivot evaluation fills it into the context.
 */
public class TableCalcRef extends CalcFunction {
    public TableCalcRef() {
        super("ATTR");
    }

    @Override
    public Object get(Tuple tuple) {
        if (isFilled(tuple)) {
            return tuple.get(toString());
        }
        throw new ExpressionException("ATTR needs the rows of a pivot cell");
    }

    @Override
    public Class getType() {
        return Object.class;
    }

    /**
     * The model column's value on the cell's rows when all non-null values agree, null when there
     * are none, else the wildcard.
     */
    public Object resolveValue(String column, PivotIndexes indexes, TableModel model) {
        int modelColumn = -1;
        for (int i = 0; i < model.getColumnCount(); ++i) {
            if (model.getColumnName(i).equals(column)) {
                modelColumn = i;
                break;
            }
        }
        Object result = null;
        for (int row : indexes.getRows()) {
            Object value = modelColumn < 0 ? null : model.getValueAt(row, modelColumn);
            if (value != null) {
                if (result == null) {
                    result = value;
                } else if (!result.equals(value)) {
                    return AttributeWildcard.instance;
                }
            }
        }
        return result;
    }
}
