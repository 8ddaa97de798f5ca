package com.torsalor.bistudio.model;

import java.util.List;

/** A field made of several fields, such as a combined field. */
public interface CompositeField {
    List<DataField> getItems();
}
