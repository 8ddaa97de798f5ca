package com.torsalor.bistudio.calcField;

import java.util.Arrays;

/**
 * The value of a compound field: one value per sub-field. Two are equal when their values are.
 */
public final class BICompoundValue {
    private final Object[] values;

    public BICompoundValue(Object[] values) {
        this.values = values;
    }

    public int getCount() {
        return values.length;
    }

    public Object getValue(int index) {
        return values[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BICompoundValue && Arrays.equals(values, ((BICompoundValue) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    /** The values joined by ", ". */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            text.append(i == 0 ? "" : ", ").append(values[i]);
        }
        return text.toString();
    }
}
