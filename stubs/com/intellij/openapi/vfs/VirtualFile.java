/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.vfs.VirtualFile (not served): a file by
 * its path, with user data and its line separator.
 */
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;

public abstract class VirtualFile extends UserDataHolderBase {
    private String detectedLineSeparator;

    public abstract String getPath();

    public String getName() {
        String path = getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getDetectedLineSeparator() {
        return detectedLineSeparator;
    }

    public void setDetectedLineSeparator(String separator) {
        detectedLineSeparator = separator;
    }
}
