/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.util.text.StringUtil (not served): the
 * called text helper only.
 */
package com.intellij.openapi.util.text;

public class StringUtil {
    /** Replaces every occurrence of {@code from} in {@code text}; a null text gives null. */
    public static String replace(String text, String from, String to) {
        if (text == null || from == null || from.isEmpty()) return text;
        return text.replace(from, to);
    }
}
