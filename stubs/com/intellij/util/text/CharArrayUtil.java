/*
 * Stand-in for the IntelliJ platform's com.intellij.util.text.CharArrayUtil (not served).
 */
package com.intellij.util.text;

public class CharArrayUtil {
    public static char[] fromSequence(CharSequence seq) {
        return seq.toString().toCharArray();
    }
}
