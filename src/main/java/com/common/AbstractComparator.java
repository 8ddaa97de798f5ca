package com.common;

import java.util.Comparator;

/** A comparator whose work is in compareObjects. */
public abstract class AbstractComparator implements Comparator<Object> {
    public abstract int compareObjects(Object first, Object second);

    @Override
    public final int compare(Object first, Object second) {
        return compareObjects(first, second);
    }
}
