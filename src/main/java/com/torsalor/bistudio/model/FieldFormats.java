package com.torsalor.bistudio.model;

import com.torsalor.bistudio.format.FieldFormat;

/**
 * The formats fields start with.
 */
public final class FieldFormats {
    private FieldFormats() {
    }

    /**
     * The format a field of its value class starts with: none, so its values show in their
     * automatic form.
     */
    public static FieldFormat defaultFormat(DataField field, boolean edit) {
        return null;
    }
}
