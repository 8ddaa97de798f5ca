package com.torsalor.er.data;

import java.util.Arrays;
import java.util.List;

/** A column type of a database kind: its name and its settings (type options, default size). */
public class ColumnType {
    private final String name;
    private final List<Object> settings;

    public ColumnType(String name, Object... settings) {
        this.name = name;
        this.settings = Arrays.asList(settings);
    }

    /** Whether the other type is this one (type names are compared ignoring case). */
    public boolean matches(ColumnType other) {
        return other != null && name.equalsIgnoreCase(other.name);
    }

    @Override
    public String toString() {
        return name;
    }
}
