/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.AbstractFilter (JIDE Grids is not served): a
 * filter that compares grouped values when it has an object grouper (a date by its year, say).
 */
package com.jidesoft.filter;

import com.jidesoft.grouper.ObjectGrouper;

public abstract class AbstractFilter<T> implements Filter<T> {
    private ObjectGrouper objectGrouper;

    public ObjectGrouper getObjectGrouper() {
        return objectGrouper;
    }

    public void setObjectGrouper(ObjectGrouper objectGrouper) {
        this.objectGrouper = objectGrouper;
    }

    /** The value as this filter compares it: its group when there is a grouper. */
    protected Object group(Object value) {
        return objectGrouper == null || value == null ? value : objectGrouper.getValue(value);
    }
}
