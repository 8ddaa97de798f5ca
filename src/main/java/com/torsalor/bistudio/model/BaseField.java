package com.torsalor.bistudio.model;

/**
 * A field with an id and a name.
 */
public abstract class BaseField {
    private final String id;
    private String name;

    protected BaseField(String id) {
        this.id = id;
        this.name = id;
    }

    public final String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A copy of the field as its own kind. */
    public abstract BaseField copyAsBaseField();
}
