// Stand-in for the IntelliJ platform's DirectoryContent (not served by any registry): a folder side.
package com.intellij.diff.contents;

import com.intellij.openapi.vfs.VirtualFile;

public class DirectoryContent extends FileContent {
    public DirectoryContent(VirtualFile file) {
        super(file);
    }
}
