package com.torsalor.bistudio.filter.shared;

import com.torsalor.bistudio.model.DataField;

import java.util.EventObject;

/** Something that happened to the shared filter of a field. */
public class SharedFilterEvent extends EventObject {
    private final DataField field;

    public SharedFilterEvent(Object source, DataField field) {
        super(source);
        this.field = field;
    }

    public DataField getField() {
        return field;
    }
}
