package com.torsalor.bistudio.model;

import com.torsalor.bistudio.calcField.AggregateExpression;
import com.torsalor.bistudio.calcField.ExpressionCalculatedField;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

import fuck.CalculatedTableModel;
import fuck.TableColumn2;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the fields of a data source ready to use.
 */
public class FieldFactory {
    private final ModelBase model;
    private final List<DataField> fields = new ArrayList<DataField>();
    private final List<ParameterField2> parameters = new ArrayList<ParameterField2>();

    public FieldFactory(ModelBase model) {
        this.model = model;
    }

    public ModelBase getModel() {
        return model;
    }

    /** Adds the field of the data source; it belongs to this factory from now on. */
    public void addField(DataField field) {
        field.setFieldFactory(this);
        fields.add(field);
    }

    public void addParameter(ParameterField2 parameter) {
        parameters.add(parameter);
    }

    public List<DataField> getDataFields() {
        return fields;
    }

    /** The field with the name; null when there is none. */
    public BaseField getField(String name) {
        return FieldUtils.findField(name, fields);
    }

    /** The parameter with the name; null when there is none. */
    public ParameterField2 getParameterField(String name) {
        for (ParameterField2 parameter : parameters) {
            if (parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }

    /** The aggregates of the field's calculated column, such as SUM([Sales]). */
    public AggregateExpression[] createAggregates(CalculatedTableModel calcModel, DataField field) {
        TableColumn2 column = calcModel.getColumn(field.getColumnIndex());
        if (!(column instanceof ExpressionCalculatedField)) {
            return new AggregateExpression[0];
        }
        return AggregateExpression.findAll(((ExpressionCalculatedField) column).getExpressionText());
    }
    /**
     * Parses the calculated field's expression against the model it now belongs to and resolves
     * the fields it references; a bad or circular expression throws IllegalArgumentException.
     */
    public static void initializeField(ModelBase model, ExpressionCalculatedField field, FieldFactory factory) {
        field.setExpressionString(field.getExpressionString());
        field.init();
    }
}
