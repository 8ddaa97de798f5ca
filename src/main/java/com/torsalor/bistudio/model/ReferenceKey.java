package com.torsalor.bistudio.model;

/** The key of a reference mark of a sheet: the field of the axis it is drawn on. */
public interface ReferenceKey {
    DataField getField();
}
