package com.torsalor.bistudio.model;

/**
 * A field computed from other fields, such as a measure made from a dimension.
 */
public class CalculatedField extends DataField {
    public CalculatedField(DataField source) {
        super(source);
    }

    @Override
    public boolean isCalculated() {
        return true;
    }
}
