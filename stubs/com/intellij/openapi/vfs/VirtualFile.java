/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.vfs.VirtualFile (not served): a file by
 * its path.
 */
package com.intellij.openapi.vfs;

public abstract class VirtualFile {
    public abstract String getPath();

    public String getName() {
        String path = getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
