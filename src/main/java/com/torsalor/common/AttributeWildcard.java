package com.torsalor.common;

/**
 * The value of an attribute over rows whose values differ: shown as "*".
 */
public final class AttributeWildcard {
    public static final AttributeWildcard instance = new AttributeWildcard();

    private AttributeWildcard() {
    }

    @Override
    public String toString() {
        return "*";
    }
}
