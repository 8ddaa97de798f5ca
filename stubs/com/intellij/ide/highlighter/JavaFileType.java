/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.highlighter.JavaFileType (not served).
 */
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;

import javax.swing.Icon;

public class JavaFileType implements FileType {
    public String getName() {
        return "Java";
    }

    public String getDescription() {
        return getName();
    }

    public String getDefaultExtension() {
        return "java";
    }

    /**
     * No icon here; the platform's Java type returns one.
     */
    public Icon getIcon() {
        return null;
    }
}
