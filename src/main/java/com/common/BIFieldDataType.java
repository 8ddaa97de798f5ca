package com.common;

/**
 * The data type of a BI field's values.
 */
public enum BIFieldDataType {
    Date
}
