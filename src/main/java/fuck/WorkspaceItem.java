package fuck;

/**
 * A version control workspace offered in a WorkspaceSelector: its name and its local folder.
 */
public final class WorkspaceItem {
    private final String workspace;
    private final String folder;

    public WorkspaceItem(String workspace, String folder) {
        this.workspace = workspace;
        this.folder = folder;
    }

    public String getWorkspace() {
        return workspace;
    }

    public String getFolder() {
        return folder;
    }

    @Override
    public String toString() {
        return workspace;
    }
}
