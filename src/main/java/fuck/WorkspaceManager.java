package fuck;

/**
 * The window whose results views are active; none until a window with results views is shown.
 */
public final class WorkspaceManager {
    private static ViewHost activeViewHost;

    public static ViewHost getActiveViewHost() {
        return activeViewHost;
    }

    public static void setActiveViewHost(ViewHost viewHost) {
        activeViewHost = viewHost;
    }
}
