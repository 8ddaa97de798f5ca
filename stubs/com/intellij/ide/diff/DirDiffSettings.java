// Stand-in for the IntelliJ platform's com.intellij.ide.diff.DirDiffSettings (not served by any
// registry).
package com.intellij.ide.diff;

import com.intellij.openapi.util.Key;

public class DirDiffSettings {
    public static final Key<DirDiffSettings> KEY = Key.create("DirDiffSettings");

    /**
     * Shows how many entries are equal, changed and on one side only.
     */
    public boolean showDiffCounts;
}
