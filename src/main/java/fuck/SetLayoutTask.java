/*
 * Defers applying a layout to the owner's tool window manager until run is called; both fields are
 * fixed when the task is made.
 */
package fuck;

import com.intellij.openapi.wm.impl.DesktopLayout;

final class SetLayoutTask implements Runnable {
    final ToolWindowFrameManager owner;
    final DesktopLayout layout;

    SetLayoutTask(ToolWindowFrameManager owner, DesktopLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        owner.toolWindowManager.setLayout(layout);
    }
}
