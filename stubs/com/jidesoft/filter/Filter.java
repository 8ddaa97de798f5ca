/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.Filter (JIDE Grids is not served): decides
 * whether a value is filtered out (true) or kept (false).
 */
package com.jidesoft.filter;

public interface Filter<T> {
    boolean isValueFiltered(T value);
}
