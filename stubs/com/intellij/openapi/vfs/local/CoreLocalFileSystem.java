// Stand-in for the IntelliJ platform's CoreLocalFileSystem (not served by any registry): finds the
// virtual file of a local path.
package com.intellij.openapi.vfs.local;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

public class CoreLocalFileSystem {
    private static final CoreLocalFileSystem instance = new CoreLocalFileSystem();

    public static CoreLocalFileSystem getInstance() {
        return instance;
    }

    /**
     * Null when nothing is at the path.
     */
    public VirtualFile findFileByIoFile(File file) {
        return file.exists() ? new VirtualFile(file.getAbsoluteFile()) : null;
    }
}
