/*
 * When run, stores the owner's tool window manager layout in result[0]; the one-slot array carries
 * the value back to the caller.
 */
package fuck;

import com.intellij.openapi.wm.impl.DesktopLayout;

final class GetLayoutTask implements Runnable {
    final ToolWindowFrameManager owner;
    final DesktopLayout[] result;

    GetLayoutTask(ToolWindowFrameManager owner, DesktopLayout[] result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        result[0] = owner.toolWindowManager.getLayout();
    }
}
