/*
 * A Runnable that hides one tool window, chosen by its id, through the owner's tool window
 * manager, passing false.
 */
package fuck;

final class HideWindowTask implements Runnable {
    final ToolWindowFrameManager owner;
    final String id;

    HideWindowTask(ToolWindowFrameManager owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        owner.toolWindowManager.hideToolWindow(id, false);
    }
}
