// Stand-in for the IntelliJ platform's LocalFileSystem (not served by any registry). Files are read
// from disk when asked for, so a refresh has nothing to do.
package com.intellij.openapi.vfs;

import com.intellij.openapi.vfs.local.CoreLocalFileSystem;

import java.io.File;

public class LocalFileSystem extends CoreLocalFileSystem {
    private static final LocalFileSystem instance = new LocalFileSystem();

    public static LocalFileSystem getInstance() {
        return instance;
    }

    public VirtualFile refreshAndFindFileByIoFile(File file) {
        return findFileByIoFile(file);
    }
}
