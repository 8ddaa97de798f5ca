package com.torsalor.bistudio.calcField;

import java.util.List;

/**
 * FIRST(expression): the value on the first row that has one.
 */
public class FirstFunction extends ColumnRef {
    public FirstFunction() {
        super("FIRST");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return values.get(0);
    }
}
