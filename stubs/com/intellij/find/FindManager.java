/*
 * Stand-in for the IntelliJ platform's com.intellij.find.FindManager (not served): the shared
 * find-in-file model.
 */
package com.intellij.find;

import com.intellij.openapi.project.Project;

public class FindManager {
    private static final FindManager INSTANCE = new FindManager();
    private final FindModel findInFileModel = new FindModel();

    public static FindManager getInstance(Project project) {
        // Ignores the project: one shared instance, unlike the platform's per-project service.
        return INSTANCE;
    }

    public FindModel getFindInFileModel() {
        return findInFileModel;
    }

    public FindModel createReplaceInFileModel() {
        FindModel model = new FindModel();
        model.copyFrom(findInFileModel);
        model.setReplaceState(true);
        return model;
    }
}
