package com.torsalor.bistudio;

import com.torsalor.bistudio.model.DataField;

import fuck.FieldInfo;

import java.util.Collection;
import java.util.List;

/** What takes the fields dropped on it (a shelf). */
public interface FieldDropHandler {
    /** The fields of a drop: they are put in place as a drop puts them. */
    void dropFields(Collection<? extends FieldInfo> info);

    /** Puts the fields in place. */
    void supply(List<DataField> fields);
}
