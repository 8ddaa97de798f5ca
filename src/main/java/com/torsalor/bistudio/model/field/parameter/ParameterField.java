package com.torsalor.bistudio.model.field.parameter;

import fuck.TableColumn2;

import javax.swing.table.TableModel;

/**
 * A parameter among the columns of a model: the same current value on every row, with its kind
 * and the options it may take.
 */
public class ParameterField extends TableColumn2 {
    private final Object parameterKind;
    private final Object value;
    private final Object parameterOptions;

    public ParameterField(TableModel model, String name, Class<?> returnType, Object parameterKind, Object value, Object parameterOptions) {
        super(model);
        setColumnName(name);
        setReturnType(returnType);
        this.parameterKind = parameterKind;
        this.value = value;
        this.parameterOptions = parameterOptions;
    }

    public Object getValue() {
        return value;
    }

    public Object getParameterKind() {
        return parameterKind;
    }

    public Object getParameterOptions() {
        return parameterOptions;
    }

    @Override
    public Object getValueAt(int row) {
        return value;
    }

    @Override
    public int[] getIndexes() {
        return new int[0];
    }
}
