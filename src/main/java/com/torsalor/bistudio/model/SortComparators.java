package com.torsalor.bistudio.model;

import java.util.Collections;
import java.util.Comparator;

/**
 * Orders of a field's values. Values of one comparable class compare naturally, others by their
 * text; null and values that are not comparable (the blank marker) come after the rest.
 */
public final class SortComparators {
    public static final Comparator<Object> ASCENDING = new Comparator<Object>() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public int compare(Object a, Object b) {
            boolean aValue = a instanceof Comparable;
            boolean bValue = b instanceof Comparable;
            if (!aValue || !bValue) {
                return aValue == bValue ? 0 : aValue ? -1 : 1;
            }
            if (a.getClass() == b.getClass()) {
                return ((Comparable) a).compareTo(b);
            }
            return a.toString().compareTo(b.toString());
        }
    };

    public static final Comparator<Object> DESCENDING = Collections.reverseOrder(ASCENDING);

    private SortComparators() {
    }
}
