package com.torsalor.er.data;

/** A column of a modeled table: its type and name. */
public class ColumnDefinition {
    private final ColumnType columnType;
    private final String name;

    public ColumnDefinition(ColumnType columnType, String name) {
        this.columnType = columnType;
        this.name = name;
    }

    public ColumnType getColumnType() {
        return columnType;
    }
}
