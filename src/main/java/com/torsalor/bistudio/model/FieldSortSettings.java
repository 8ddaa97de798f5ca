package com.torsalor.bistudio.model;

import fuck.ColumnHeaderModel;

/**
 * How a field's values are sorted. Sorting by the values of a pivot header (sort by 101) keeps
 * the header and the index of its value.
 */
public class FieldSortSettings {
    private int sortBy;
    private int sortOrder = 1;
    private Integer sortByValueIndex;
    private ColumnHeaderModel sortByValues;

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public Integer getSortByValueIndex() {
        return sortByValueIndex;
    }

    public void setSortByValueIndex(Integer sortByValueIndex) {
        this.sortByValueIndex = sortByValueIndex;
    }

    public ColumnHeaderModel getSortByValues() {
        return sortByValues;
    }

    public void setSortByValues(ColumnHeaderModel sortByValues) {
        this.sortByValues = sortByValues;
    }

    /** The field's own order: 1 ascending, -1 descending. */
    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
