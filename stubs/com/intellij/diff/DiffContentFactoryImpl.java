// Stand-in for the IntelliJ platform's DiffContentFactoryImpl (not served by any registry).
package com.intellij.diff;

import com.intellij.diff.contents.DiffContent;
import com.intellij.diff.contents.DirectoryContent;
import com.intellij.diff.contents.EmptyContent;
import com.intellij.diff.contents.FileContent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class DiffContentFactoryImpl {
    private static final DiffContentFactoryImpl instance = new DiffContentFactoryImpl();

    public static DiffContentFactoryImpl getInstanceImpl() {
        return instance;
    }

    /**
     * Every file that is not a folder becomes a plain FileContent here, whereas IntelliJ gives a
     * text file a document-backed content.
     */
    public DiffContent create(Project project, VirtualFile file) {
        if (file == null) {
            return new EmptyContent();
        }
        return file.isDirectory() ? new DirectoryContent(file) : new FileContent(file);
    }
}
