package com.common;

/**
 * Text tests.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
