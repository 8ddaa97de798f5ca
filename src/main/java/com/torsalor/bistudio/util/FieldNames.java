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

    /**
     * A name no field of the data source has: the name itself when it is free and not empty, else
     * the prefix followed by the first number from 1 that gives a free name (C1, C2, ...).
     */
    public static String uniqueName(FieldFactory factory, String name, String prefix) {
        if (name != null && !name.isEmpty() && !exists(factory, name)) {
            return name;
        }
        int n = 1;
        while (exists(factory, prefix + n)) {
            n++;
        }
        return prefix + n;
    }
}
