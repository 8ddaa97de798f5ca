/*
 * An immutable record of a column's type, length, precision and scale, stored exactly as passed in
 * with no checks. EDatabaseType.toDataKind takes it to map a database column to a model data kind.
 */
package com.torsalor.er.data;

/** A column as a database describes it: type, length, precision and scale. */
public class ColumnInfo {
    private final ColumnType columnType;
    private final int dataLength;
    private final int precision;
    private final int scale;

    public ColumnInfo(ColumnType columnType, int dataLength, int precision, int scale) {
        this.columnType = columnType;
        this.dataLength = dataLength;
        this.precision = precision;
        this.scale = scale;
    }

    public ColumnType getColumnType() {
        return columnType;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }
}
