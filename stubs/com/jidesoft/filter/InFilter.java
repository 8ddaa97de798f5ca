/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.InFilter (JIDE Grids is not served): keeps
 * the values (or their groups) that are in its list.
 */
package com.jidesoft.filter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class InFilter<T> extends AbstractFilter<T> {
    private Object[] values;

    public InFilter(Object[] values) {
        setValues(values);
    }

    public Object[] getValues() {
        return values;
    }

    public void setValues(Object[] values) {
        this.values = values == null ? new Object[0] : values;
    }

    @Override
    public boolean isValueFiltered(T value) {
        Set<Object> kept = new HashSet<Object>();
        for (Object v : Arrays.asList(values)) {
            kept.add(group(v));
        }
        return !kept.contains(group(value));
    }
}
