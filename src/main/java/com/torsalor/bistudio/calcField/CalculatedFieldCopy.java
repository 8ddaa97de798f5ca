package com.torsalor.bistudio.calcField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A calculated field copied into another model with the reference list of its original; its
 * expression is parsed when the field is initialized in that model.
 */
public class CalculatedFieldCopy extends ExpressionCalculatedField {
    public CalculatedFieldCopy(TableModel model, List<String> referencedColumnNames, String expressionString) {
        super(model, expressionString, false);
        this.referencedColumnNames = referencedColumnNames == null ? null : new ArrayList<String>(referencedColumnNames);
    }
}
