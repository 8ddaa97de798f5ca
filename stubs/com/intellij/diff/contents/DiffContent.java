// Stand-in for the IntelliJ platform's com.intellij.diff.contents.DiffContent (not served by any
// registry): one side of a compare.
package com.intellij.diff.contents;

import com.intellij.openapi.fileTypes.FileType;

public interface DiffContent {
    FileType getContentType();
}
