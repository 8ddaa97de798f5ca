package com.torsalor.bistudio.model;

import java.util.Comparator;
import java.util.List;

/**
 * Orders a field's values by a custom order: the values it names in its order (reversed by a
 * descending direction), then the others by the direction itself.
 */
public class FieldComparator implements Comparator<Object> {
    private final List<?> order;
    private final Comparator<Object> direction;

    public FieldComparator(List<?> order, Comparator<Object> direction) {
        this.order = order;
        this.direction = direction;
    }

    @Override
    public int compare(Object a, Object b) {
        int ia = order.indexOf(a);
        int ib = order.indexOf(b);
        if (ia >= 0 && ib >= 0) {
            return direction.compare(ia, ib);
        }
        if (ia >= 0 || ib >= 0) {
            return ia >= 0 ? -1 : 1;
        }
        return direction.compare(a, b);
    }
}
