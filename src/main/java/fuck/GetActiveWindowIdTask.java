/*
 * When run, stores the active tool window id from the owner's manager in result[0], where the
 * caller reads it.
 */
package fuck;

final class GetActiveWindowIdTask implements Runnable {
    final ToolWindowFrameManager owner;
    final String[] result;

    GetActiveWindowIdTask(ToolWindowFrameManager owner, String[] result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        result[0] = owner.toolWindowManager.getActiveToolWindowId();
    }
}
