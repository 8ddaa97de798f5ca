/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.EmptyFilter (JIDE Grids is not served): keeps
 * every value.
 */
package com.jidesoft.filter;

public class EmptyFilter<T> extends AbstractFilter<T> {
    @Override
    public boolean isValueFiltered(T value) {
        return false;
    }
}
