package com.torsalor.bistudio.util;

import com.torsalor.bistudio.model.FieldFactory;

/** Names for new fields that no field of the data source has. */
public final class NameGenerator {
    private NameGenerator() {
    }

    /** The name when it is free, else the prefix numbered from 1, e.g. "P1", "P2". */
    public static String uniqueName(FieldFactory factory, String name, String prefix) {
        if (!name.isEmpty() && !FieldNames.exists(factory, name)) {
            return name;
        }
        int n = 1;
        while (FieldNames.exists(factory, prefix + n)) {
            ++n;
        }
        return prefix + n;
    }
}
