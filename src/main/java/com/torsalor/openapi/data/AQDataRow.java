package com.torsalor.openapi.data;

/** One row of values, by column index. */
public interface AQDataRow {
    Object get(int index);

    void set(int index, Object value);
}
