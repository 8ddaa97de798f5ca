/*
 * Static, non-instantiable text check; whitespace-only text counts as not empty.
 */
package com.common;

/** Text checks. */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
