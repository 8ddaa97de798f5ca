package com.torsalor.bistudio.util;

import com.torsalor.bistudio.calcField.CalcFieldDialog;
import com.torsalor.bistudio.model.CombinedField;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;

import fuck.CombineFieldDialog;
import fuck.ParameterDialog;

/** What the field menus do with a field of the data source. */
public final class FieldUtils {
    private FieldUtils() {
    }

    /** Opens the editor that fits the field (parameter, combined or calculated field) on it. */
    public static void editField(DataField field) {
        FieldFactory factory = field.getFieldFactory();
        if (field.isParameter()) {
            new ParameterDialog(factory.getWindow(), field, false, true, field.getName()).setVisible(true);
        } else if (field instanceof CombinedField) {
            new CombineFieldDialog(factory.getWindow(), field).setVisible(true);
        } else {
            new CalcFieldDialog(factory, field, false, true, field.getName()).setVisible(true);
        }
    }

    /** A name no field of the data source has (see FieldNames.uniqueName). */
    public static String createName(FieldFactory factory, String name, String prefix) {
        return FieldNames.uniqueName(factory, name, prefix);
    }
}
