package fuck;

/**
 * The default arrangement of a SimpleDockingFrame: every tool window shown, the first one active.
 */
final class SimpleDockState extends DockState {
    private final ActionContext frame;

    SimpleDockState(ActionContext frame) {
        this.frame = frame;
    }

    @Override
    public void resetToDefault() {
        ToolWindowFrameManager windows = frame.getToolWindowManager();
        String first = null;
        for (String key : windows.getWindowKeys()) {
            windows.showToolWindow(key);
            if (first == null) {
                first = key;
            }
        }
        if (first != null) {
            windows.activate(first, false, false);
        }
    }
}
