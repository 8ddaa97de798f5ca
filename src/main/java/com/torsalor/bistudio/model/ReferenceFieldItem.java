package com.torsalor.bistudio.model;

/** A reference mark whose value comes from a field (a band from two). */
public interface ReferenceFieldItem extends ReferenceItem {
    DataField getField();

    DataField getSecondField();
}
