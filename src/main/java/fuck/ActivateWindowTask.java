/*
 * Wraps one tool window activation as a Runnable; it holds the window id and both flags until run
 * hands them to the owner's tool window manager.
 */
package fuck;

final class ActivateWindowTask implements Runnable {
    final ToolWindowFrameManager owner;
    final String id;
    final boolean autoFocusContents;
    final boolean suppressAutoHide;

    ActivateWindowTask(ToolWindowFrameManager owner, String id, boolean autoFocusContents, boolean suppressAutoHide) {
        this.owner = owner;
        this.id = id;
        this.autoFocusContents = autoFocusContents;
        this.suppressAutoHide = suppressAutoHide;
    }

    @Override
    public void run() {
        owner.toolWindowManager.activateToolWindow(id, autoFocusContents, suppressAutoHide);
    }
}
