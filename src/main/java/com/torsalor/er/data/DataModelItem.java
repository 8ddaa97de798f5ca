package com.torsalor.er.data;

/**
 * An item of an ER data model, listed by name.
 */
public class DataModelItem {
    private final String name;

    public DataModelItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
