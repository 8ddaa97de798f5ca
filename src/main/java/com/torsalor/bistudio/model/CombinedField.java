package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A field whose value joins the values of its source fields, in their order, with a separator.
 */
public class CombinedField extends DataField implements CompositeField {
    private String expression;
    private String separator;
    private List<DataField> dependentFields;

    public CombinedField(String name, FieldFactory factory, String expression, String separator, List<DataField> dependentFields) {
        super(name, factory);
        setName(name);
        setValueClass(String.class);
        update(expression, separator, dependentFields);
    }

    final void update(String expression, String separator, List<DataField> dependentFields) {
        this.expression = expression;
        this.separator = separator;
        this.dependentFields = new ArrayList<DataField>(dependentFields);
    }

    public String getSeparator() {
        return separator;
    }

    public List<DataField> getDependentFields() {
        return dependentFields;
    }

    public String getExpression() {
        return expression;
    }

    /** The source fields' values of the row joined by the separator, a null one as "(null)" (as the preview shows it). */
    @Override
    public Object getValueAt(javax.swing.table.TableModel model, int row) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < dependentFields.size(); i++) {
            if (i > 0) {
                joined.append(separator);
            }
            Object value = dependentFields.get(i).getValueAt(model, row);
            joined.append(value == null ? "(null)" : value);
        }
        return joined.toString();
    }

    @Override
    public List<DataField> getItems() {
        return getDependentFields();
    }
}
