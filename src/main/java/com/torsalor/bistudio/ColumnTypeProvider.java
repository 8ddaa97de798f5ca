package com.torsalor.bistudio;

/**
 * A data model that knows the database type of its columns.
 */
public interface ColumnTypeProvider {
    String getColumnDataType(int column);
}
