/*
 * Holds one ProjectManager, created when the class loads, and returns that same instance from both
 * getters.
 */
package fuck;

import com.intellij.openapi.project.ProjectManager;

/**
 * Gives the platform's project manager.
 */
public final class ProjectLocator {
    private static final ProjectManager projectManager = new ProjectManager();

    public static ProjectManager getProjectManager() {
        return projectManager;
    }

    public static ProjectManager getInstance() {
        return getProjectManager();
    }
}
