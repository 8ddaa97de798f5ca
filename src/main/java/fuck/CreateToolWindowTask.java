package fuck;

import com.intellij.openapi.wm.ToolWindowAnchor;

/**
 * Registers a tool window, wraps it, records the wrapper under its id and shows it.
 */
final class CreateToolWindowTask implements Runnable {
    final ToolWindowFrameManager owner;
    final ToolWindowWrapper[] result;
    final String id;
    final boolean canCloseContent;
    final ToolWindowAnchor anchor;

    CreateToolWindowTask(ToolWindowFrameManager owner, ToolWindowWrapper[] result, String id, boolean canCloseContent, ToolWindowAnchor anchor) {
        this.owner = owner;
        this.result = result;
        this.id = id;
        this.canCloseContent = canCloseContent;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        ToolWindowWrapper window = new ToolWindowWrapper(owner, owner.toolWindowManager.registerToolWindow(id, canCloseContent, anchor));
        owner.addWindowInfo(window);
        owner.toolWindowManager.activateToolWindow(id, false, false);
        result[0] = window;
    }
}
