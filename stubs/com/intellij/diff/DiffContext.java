// Stand-in for the IntelliJ platform's com.intellij.diff.DiffContext (not served by any registry):
// the project and settings a viewer works with.
package com.intellij.diff;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public abstract class DiffContext {
    public abstract Project getProject();

    public abstract <T> T getUserData(Key<T> key);
}
