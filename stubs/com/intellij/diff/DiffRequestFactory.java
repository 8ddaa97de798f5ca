// Stand-in for the IntelliJ platform's DiffRequestFactory (not served by any registry).
package com.intellij.diff;

import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.diff.requests.SimpleDiffRequest;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class DiffRequestFactory {
    private static final DiffRequestFactory instance = new DiffRequestFactory();

    public static DiffRequestFactory getInstance() {
        return instance;
    }

    public ContentDiffRequest createFromFiles(Project project, VirtualFile file1, VirtualFile file2) {
        DiffContentFactoryImpl factory = DiffContentFactoryImpl.getInstanceImpl();
        // Title is null here; the platform factory builds one from both files.
        return new SimpleDiffRequest(null, factory.create(project, file1), factory.create(project, file2),
            file1 == null ? null : file1.getPath(), file2 == null ? null : file2.getPath());
    }
}
