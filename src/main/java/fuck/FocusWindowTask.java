/*
 * Meant to run later: it looks up the tool window by id in the owner's manager and moves the focus
 * into its content component. An id with no window does nothing.
 */
package fuck;

import com.intellij.openapi.wm.impl.ToolWindowImpl;

final class FocusWindowTask implements Runnable {
    final ToolWindowFrameManager owner;
    final String id;

    FocusWindowTask(ToolWindowFrameManager owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        ToolWindowImpl window = owner.toolWindowManager.getToolWindow(id);
        if (window != null) {
            window.getContentManager().getComponent().requestFocusInWindow();
        }
    }
}
