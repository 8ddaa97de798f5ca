// Stand-in for the IntelliJ platform's EmptyContent (not served by any registry): a missing side.
package com.intellij.diff.contents;

import com.intellij.openapi.fileTypes.FileType;

public class EmptyContent implements DiffContent {
    @Override
    public FileType getContentType() {
        return null;
    }
}
