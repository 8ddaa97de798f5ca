/*
 * Collects values as text through chained append calls; toString gives everything appended so far.
 */
package com.common;

/** Builds a text piece by piece. */
public final class TextBuilder {
    private final StringBuilder text;

    public TextBuilder(int capacity) {
        text = new StringBuilder(capacity);
    }

    public TextBuilder append(Object value) {
        // A null value is appended as the text null.
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
