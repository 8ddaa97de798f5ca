// Stand-in for the IntelliJ platform's DiffUserDataKeys (not served by any registry).
package com.intellij.diff.util;

import com.intellij.openapi.util.Key;

public class DiffUserDataKeys {
    /**
     * One flag per side: that side is shown read-only.
     */
    public static final Key<boolean[]> FORCE_READ_ONLY_CONTENTS = Key.create("Diff.ForceReadOnlyContents");
}
