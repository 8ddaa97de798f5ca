package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A field combining several fields: its values are BICompoundValues, one value per sub-field.
 */
public class CompoundField extends DataField {
    private final List<DataField> fields;

    public CompoundField(String id, FieldFactory factory, List<DataField> fields) {
        super(id, factory);
        this.fields = new ArrayList<DataField>(fields);
    }

    public DataField getField(int index) {
        return fields.get(index);
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    public int getFieldCount() {
        return fields.size();
    }
}
