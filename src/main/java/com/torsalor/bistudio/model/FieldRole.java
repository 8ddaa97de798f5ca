package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;

/**
 * The role a field plays on a chart's marks: the hidden aggregate and disaggregate fields that
 * the model keeps for itself, and one role for each marks deck (colour, shape, …). The key is
 * what a workbook file stores for a hidden field.
 */
public enum FieldRole {
    HIDDEN_AGG_FIELD("agg", null),
    HIDDEN_DISAGG_FIELD("disagg", null),
    HIDDEN_COLOR_FIELD("color", BIItemType.ColorMark),
    HIDDEN_SHAPE_FIELD("shape", BIItemType.ShapeMark),
    HIDDEN_BREAK_FIELD("break", BIItemType.BreakByMark),
    HIDDEN_GEO_FIELD("geo", BIItemType.GeoMark),
    HIDDEN_SIZE_FIELD("size", BIItemType.SizeMark),
    HIDDEN_OPEN_FIELD("open", BIItemType.OpenMark),
    HIDDEN_HIGH_FIELD("high", BIItemType.HighMark),
    HIDDEN_LOW_FIELD("low", BIItemType.LowMark),
    HIDDEN_LABEL_FIELD("label", BIItemType.LabelMark);

    private final String key;
    private final BIItemType itemType;

    FieldRole(String key, BIItemType itemType) {
        this.key = key;
        this.itemType = itemType;
    }

    public String getKey() {
        return key;
    }

    /** The shelf item type of a mark in this role; null for the model's own roles. */
    public BIItemType getItemType() {
        return itemType;
    }

    /** The aggregate and disaggregate fields are the model's own and show on no deck. */
    public boolean isInternal() {
        return this == HIDDEN_AGG_FIELD || this == HIDDEN_DISAGG_FIELD;
    }

    /** The Break and Geo decks lay the chart out (split it, place its marks) rather than encode values. */
    public boolean isLayout() {
        return this == HIDDEN_BREAK_FIELD || this == HIDDEN_GEO_FIELD;
    }

    /** The model's own roles, which show on no deck and carry no mark of a field's. */
    public boolean isStructural() {
        return isInternal();
    }

    /** Roles whose marks the model makes for itself and does not carry from one field to another. */
    public boolean isTransient() {
        return isInternal();
    }

    /** The role stored under a key, or null for an unknown key. */
    public static FieldRole fromCode(String key) {
        for (FieldRole role : values()) {
            if (role.key.equals(key)) {
                return role;
            }
        }
        return null;
    }
}
