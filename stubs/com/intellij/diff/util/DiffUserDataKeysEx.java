// Stand-in for the IntelliJ platform's DiffUserDataKeysEx (not served by any registry).
package com.intellij.diff.util;

public class DiffUserDataKeysEx extends DiffUserDataKeys {
    public enum ScrollToPolicy {
        FIRST_CHANGE, LAST_CHANGE
    }
}
