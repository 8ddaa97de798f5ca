// Stand-in for the IntelliJ platform's FileContent (not served by any registry): a file side.
package com.intellij.diff.contents;

import com.intellij.ide.highlighter.ArchiveFileType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class FileContent implements DiffContent {
    private final VirtualFile file;

    public FileContent(VirtualFile file) {
        this.file = file;
    }

    public VirtualFile getFile() {
        return file;
    }

    /**
     * The archive type for .zip and .jar files, else a plain text type.
     */
    @Override
    public FileType getContentType() {
        return ArchiveFileType.isArchive(file.getName()) ? ArchiveFileType.INSTANCE : () -> "PLAIN_TEXT";
    }
}
