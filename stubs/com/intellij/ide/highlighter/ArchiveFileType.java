// Stand-in for the IntelliJ platform's ArchiveFileType (not served by any registry): .zip and .jar
// files.
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;

public class ArchiveFileType implements FileType {
    public static final ArchiveFileType INSTANCE = new ArchiveFileType();

    @Override
    public String getName() {
        return "ARCHIVE";
    }

    public static boolean isArchive(String fileName) {
        String name = fileName.toLowerCase();
        return name.endsWith(".zip") || name.endsWith(".jar");
    }
}
