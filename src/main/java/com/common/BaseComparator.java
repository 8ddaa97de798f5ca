package com.common;

import java.util.Comparator;

/** A comparator of values that may be null (nulls first) or Comparable. */
public abstract class BaseComparator implements Comparator<Object> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
