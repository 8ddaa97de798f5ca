/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.AllFilter (JIDE Grids is not served): the
 * "(All)" choice of a filter list, which keeps every value.
 */
package com.jidesoft.filter;

public class AllFilter<T> extends AbstractFilter<T> {
    @Override
    public boolean isValueFiltered(T value) {
        return false;
    }
}
