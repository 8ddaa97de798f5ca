package com.torsalor.bistudio.model;

import com.common.BIFieldDataType;

import javax.swing.Icon;

/**
 * The type of a BI field: its data type, value class and the icons that show it in the field
 * lists (plain, green for continuous and blue for discrete use).
 */
public abstract class FieldType {
    private final BIFieldDataType dataType;

    protected FieldType(BIFieldDataType dataType) {
        this.dataType = dataType;
    }

    protected FieldType(FieldType other) {
        this(other.dataType);
    }

    public final BIFieldDataType getDataType() {
        return dataType;
    }

    protected abstract Class<?> getValueClass();

    public abstract Icon getIcon();

    public abstract Icon getGreenIcon();

    public abstract Icon getBlueIcon();

    public abstract FieldType duplicate();
}
