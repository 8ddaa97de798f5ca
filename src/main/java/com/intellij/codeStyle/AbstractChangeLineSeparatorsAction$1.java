/*
 * Processor run over a set of files that rewrites the line separators of each file the action
 * accepts, using the owning action's separator and the project given at construction.
 */
package com.intellij.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Processor;

final class AbstractChangeLineSeparatorsAction$1 implements Processor<VirtualFile> {
    final Project project;
    final AbstractChangeLineSeparatorsAction action;

    AbstractChangeLineSeparatorsAction$1(AbstractChangeLineSeparatorsAction action, Project project) {
        this.action = action;
        this.project = project;
    }

    @Override
    public final boolean process(VirtualFile file) {
        if(AbstractChangeLineSeparatorsAction.shouldProcess(file, project)) {
            AbstractChangeLineSeparatorsAction.changeLineSeparators(project, file, this.action.mySeparator);
        }
        // Returning true even for skipped files keeps the walk going over the remaining files.
        return true;
    }
}
