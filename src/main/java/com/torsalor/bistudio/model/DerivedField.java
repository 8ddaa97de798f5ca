package com.torsalor.bistudio.model;

/**
 * A field the chart model makes for a role of a field group (a path under the group), standing in
 * for the group's source field in that role.
 */
public class DerivedField extends DataField {
    private final DataField sourceField;

    public DerivedField(String fieldPath, ModelBase model, DataField sourceField, FieldRole role) {
        super(fieldPath, sourceField == null ? null : sourceField.getFieldFactory());
        setName(fieldPath);
        this.sourceField = sourceField;
    }

    /** The field it derives from; null when made for the chart as a whole. */
    public DataField getSourceField() {
        return sourceField;
    }

    @Override
    public DataField getParentField() {
        return sourceField;
    }

    /** Made with no field of a group it stands for the chart as a whole. */
    @Override
    public boolean isGlobal() {
        return sourceField == null;
    }

    @Override
    public boolean isDerived() {
        return true;
    }
}
