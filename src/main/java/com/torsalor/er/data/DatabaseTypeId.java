package com.torsalor.er.data;

/** A database kind and its SQL mode, such as BIGQUERY in standardSQL. */
public class DatabaseTypeId {
    private final String type;
    private final String mode;

    public DatabaseTypeId(String type, String mode) {
        this.type = type;
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
