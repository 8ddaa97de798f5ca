package fuck;

import com.intellij.openapi.project.Project;

/**
 * The platform project the program's editors and compares work in.
 */
public final class ProjectProvider {
    private ProjectProvider() {
    }

    public static Project getInstance() {
        return ProjectLocator.getProjectManager().getDefaultProject();
    }
}
