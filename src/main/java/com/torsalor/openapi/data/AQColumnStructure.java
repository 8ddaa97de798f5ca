package com.torsalor.openapi.data;

/** The columns of a row: how many, their names and data types. */
public interface AQColumnStructure {
    int getColumnCount();

    String getColumnName(int index);

    String getColumnDataType(int index);
}
