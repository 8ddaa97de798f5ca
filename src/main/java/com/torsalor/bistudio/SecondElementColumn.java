/*
 * Table column whose value is element 1 of an ArrayList row, or null for any other row type; an
 * ArrayList shorter than two elements throws. Its width is capped at 200.
 */
package com.torsalor.bistudio;

import fuck.ColumnBase;

import java.util.ArrayList;

final class SecondElementColumn
extends ColumnBase<Object> {
    SecondElementColumn(String string, Class class_) {
        super(string, class_);
    }

    @Override
    public final Object get(Object object) {
        if (object instanceof ArrayList) {
            return ((ArrayList)object).get(1);
        }
        return null;
    }

    @Override
    public final int getMaxWidth() {
        return 200;
    }
}
