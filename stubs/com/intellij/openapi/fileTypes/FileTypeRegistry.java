/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.FileTypeRegistry (not
 * served): which files are ignored (version control folders and hidden files).
 */
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.vfs.VirtualFile;

public class FileTypeRegistry {
    private static final FileTypeRegistry INSTANCE = new FileTypeRegistry();

    public static FileTypeRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isFileIgnored(VirtualFile file) {
        return file.getName().startsWith(".");
    }
}
