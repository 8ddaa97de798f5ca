/*
 * Wraps adding a tool window manager listener as a Runnable; nothing is registered until run calls
 * the owner's manager.
 */
package fuck;

import com.intellij.openapi.wm.ex.ToolWindowManagerListener;

final class AddListenerTask implements Runnable {
    final ToolWindowFrameManager owner;
    final ToolWindowManagerListener listener;

    AddListenerTask(ToolWindowFrameManager owner, ToolWindowManagerListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.toolWindowManager.addToolWindowManagerListener(listener);
    }
}
