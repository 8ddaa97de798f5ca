/*
 * Unregisters the tool window with the given id from the owner's manager, then drops that id's
 * entry from the owner's info map.
 */
package fuck;

final class RemoveWindowTask implements Runnable {
    final ToolWindowFrameManager owner;
    final String id;

    RemoveWindowTask(ToolWindowFrameManager owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        owner.toolWindowManager.unregisterToolWindow(id);
        owner.windowInfosByKey.remove(id);
    }
}
