package com.torsalor.bistudio.model;

/**
 * What a field knows of its column: the type code of its values and, for a field that takes its
 * values from a parameter, that parameter's name.
 */
public class FieldColumnInfo {
    private int sqlType;
    private String parameterName;

    public int getSqlType() {
        return sqlType;
    }

    public void setSqlType(int sqlType) {
        this.sqlType = sqlType;
    }

    /** The parameter the field refers to; null when it refers to none. */
    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public FieldColumnInfo copy() {
        FieldColumnInfo copy = new FieldColumnInfo();
        copy.sqlType = sqlType;
        copy.parameterName = parameterName;
        return copy;
    }
}
