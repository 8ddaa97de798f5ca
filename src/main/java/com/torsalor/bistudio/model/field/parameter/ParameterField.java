package com.torsalor.bistudio.model.field.parameter;

import fuck.CalculatedColumn;

import javax.swing.table.TableModel;

/**
 * A parameter among the columns of a model: the same current value on every row, with its kind
 * and the options it may take.
 */
public class ParameterField extends CalculatedColumn {
    private final Object parameterKind;
    private final Object value;
    private final Object parameterOptions;
    private ParameterField2 parameter;

    public ParameterField(TableModel model, String name, Class<?> returnType, Object parameterKind, Object value, Object parameterOptions) {
        super(model);
        setColumnName(name);
        setReturnType(returnType);
        this.parameterKind = parameterKind;
        this.value = value;
        this.parameterOptions = parameterOptions;
    }

    /** The column of a data source's parameter: its current value on every row. */
    public ParameterField(TableModel model, ParameterField2 parameter) {
        this(model, parameter.getName(), parameter.getValueClass(), parameter.getDataType(), null, parameter.getValueSpec());
        this.parameter = parameter;
    }

    public Object getValue() {
        return parameter == null ? value : parameter.getCurrentValue();
    }

    public Object getParameterKind() {
        return parameterKind;
    }

    public Object getParameterOptions() {
        return parameterOptions;
    }

    @Override
    public Object getValueAt(int row) {
        return getValue();
    }

    @Override
    public int[] getIndexes() {
        return new int[0];
    }
}
