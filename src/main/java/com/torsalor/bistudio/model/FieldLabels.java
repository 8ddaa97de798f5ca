package com.torsalor.bistudio.model;

/** The names fields are shown under. */
public final class FieldLabels {
    private FieldLabels() {
    }

    /** The name the field is shown under on shelves and legend titles. */
    public static String getAlias(DataField field) {
        return field.getDisplayName();
    }
}
