/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.project.ProjectManager (not served):
 * hands out the default project.
 */
package com.intellij.openapi.project;

public class ProjectManager {
    private final Project defaultProject = new Project() {
    };

    public Project getDefaultProject() {
        return defaultProject;
    }
}
