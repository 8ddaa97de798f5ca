package com.torsalor.bistudio.model;

/**
 * The deck a hidden field of the mark model stands on.
 */
public enum HiddenFieldType {
    HIDDEN_BREAK_FIELD, HIDDEN_COLOR_FIELD, HIDDEN_SHAPE_FIELD, HIDDEN_SIZE_FIELD;

    public static HiddenFieldType[] allValues() {
        return values();
    }
}
