package com.torsalor.bistudio.model;

/**
 * A field that wraps another one; the chart model works on the inner field and never places the
 * wrapper itself.
 */
public class WrappedField extends DataField {
    private final DataField innerField;

    public WrappedField(DataField innerField) {
        super(innerField);
        this.innerField = innerField;
    }

    public DataField getInnerField() {
        return innerField;
    }
}
