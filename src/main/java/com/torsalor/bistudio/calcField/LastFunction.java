package com.torsalor.bistudio.calcField;

import java.util.List;

/**
 * LAST(expression): the value on the last row that has one.
 */
public class LastFunction extends ColumnRef {
    public LastFunction() {
        super("LAST");
    }

    @Override
    protected Object aggregate(List<Object> values) {
        return values.get(values.size() - 1);
    }
}
