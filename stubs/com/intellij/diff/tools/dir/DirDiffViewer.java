/*
 * Stand-in for the patched IntelliJ platform's com.intellij.diff.tools.dir.DirDiffViewer (not
 * served): the key that marks an editor as a compare side.
 */
package com.intellij.diff.tools.dir;

import com.intellij.openapi.util.Key;

public class DirDiffViewer {
    public static final Key<Boolean> EDITOR_IS_DIFF = Key.create("EDITOR_IS_DIFF");
}
