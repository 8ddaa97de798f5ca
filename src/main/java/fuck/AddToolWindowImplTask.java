/*
 * Wraps one tool window registration as a Runnable whose result comes back through a shared array.
 */
package fuck;

import com.intellij.openapi.wm.ToolWindowAnchor;

/**
 * Registers a bare tool window with the frame's manager.
 */
final class AddToolWindowImplTask implements Runnable {
    final ToolWindowFrameManager owner;
    /**
     * A one-element array that the caller keeps; run stores the registered window in slot 0, and
     * the caller reads it from there after the task has run.
     */
    final com.intellij.openapi.wm.impl.ToolWindowImpl[] result;
    final String id;
    final boolean canCloseContent;
    final ToolWindowAnchor anchor;

    AddToolWindowImplTask(ToolWindowFrameManager owner, com.intellij.openapi.wm.impl.ToolWindowImpl[] result, String id, boolean canCloseContent, ToolWindowAnchor anchor) {
        this.owner = owner;
        this.result = result;
        this.id = id;
        this.canCloseContent = canCloseContent;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        result[0] = owner.toolWindowManager.registerToolWindow(id, canCloseContent, anchor);
    }
}
