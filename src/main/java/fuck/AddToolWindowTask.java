/*
 * Wraps registering, recording and optionally activating a tool window as a Runnable, and returns
 * the wrapper through a shared one-element array.
 */
package fuck;

import com.intellij.openapi.wm.ToolWindowAnchor;

/**
 * Registers and wraps a tool window; it is shown only when asked to.
 */
class AddToolWindowTask implements Runnable {
    final ToolWindowFrameManager owner;
    final ToolWindowWrapper[] result;
    final String id;
    final boolean canCloseContent;
    final boolean show;
    final ToolWindowAnchor anchor;

    AddToolWindowTask(ToolWindowFrameManager owner, ToolWindowWrapper[] result, String id, boolean canCloseContent, boolean show, ToolWindowAnchor anchor) {
        this.owner = owner;
        this.result = result;
        this.id = id;
        this.canCloseContent = canCloseContent;
        this.show = show;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        ToolWindowWrapper window = new ToolWindowWrapper(owner, owner.toolWindowManager.registerToolWindow(id, canCloseContent, anchor));
        // The wrapper is recorded with the owner before any activation.
        owner.addWindowInfo(window);
        if (show) {
            // Activation neither focuses the contents nor suppresses auto-hide.
            owner.toolWindowManager.activateToolWindow(id, false, false);
        }
        // The result is stored last, so slot 0 is filled only when every earlier step finished
        // without throwing.
        result[0] = window;
    }
}
