package com.torsalor.bistudio.model;

import com.torsalor.bistudio.calcField.ExpressionCalculatedField;

/**
 * Makes the fields of a data source ready to use.
 */
public class FieldFactory {
    /**
     * Parses the calculated field's expression against the model it now belongs to and resolves
     * the fields it references; a bad or circular expression throws IllegalArgumentException.
     */
    public static void initializeField(ModelBase model, ExpressionCalculatedField field, FieldFactory factory) {
        field.setExpressionString(field.getExpressionString());
        field.init();
    }
}
