package com.torsalor.bistudio.model;

/**
 * A copy of a field as it stood when taken, that remembers the field it was taken from.
 */
public class SnapshotField extends DataField {
    private final DataField sourceField;

    public SnapshotField(DataField sourceField) {
        super(sourceField);
        this.sourceField = sourceField;
    }

    public DataField getSourceField() {
        return sourceField;
    }

    @Override
    public DataField getParentField() {
        return sourceField;
    }

    @Override
    public boolean isSnapshot() {
        return true;
    }
}
