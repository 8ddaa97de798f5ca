package com.torsalor.bistudio.util;

import com.torsalor.bistudio.model.FieldFactory;

/** The names of a data source's fields. */
public final class FieldNames {
    private FieldNames() {
    }

    /** Whether a field of the data source has the name. */
    public static boolean exists(FieldFactory factory, String name) {
        for (com.torsalor.bistudio.model.DataField field : factory.getDataFields()) {
            if (field.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
