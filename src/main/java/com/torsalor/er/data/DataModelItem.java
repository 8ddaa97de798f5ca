package com.torsalor.er.data;

import fuck.NamedElement;

/**
 * An item of an ER data model, listed by name.
 */
public class DataModelItem extends NamedElement {
    public DataModelItem(String name) {
        super(name);
    }
}
