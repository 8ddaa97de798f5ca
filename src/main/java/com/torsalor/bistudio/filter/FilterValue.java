package com.torsalor.bistudio.filter;

import java.util.List;

/**
 * A value of a field in one pivot row, with the source rows it stands for.
 */
public class FilterValue {
    private final Object value;
    private final List<Integer> rowIndexes;

    public FilterValue(Object value, List<Integer> rowIndexes) {
        this.value = value;
        this.rowIndexes = rowIndexes;
    }

    public Object getValue() {
        return value;
    }

    public List<Integer> getRowIndexes() {
        return rowIndexes;
    }
}
