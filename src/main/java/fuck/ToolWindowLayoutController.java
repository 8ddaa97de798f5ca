package fuck;

import com.intellij.openapi.wm.impl.ToolWindowManagerImpl;
import com.intellij.openapi.wm.impl.ToolWindowsPane;

/**
 * Holds the pane and the manager whose layout a frame saves and restores.
 */
public final class ToolWindowLayoutController {
    final ToolWindowsPane pane;
    final ToolWindowManagerImpl manager;

    ToolWindowLayoutController(ToolWindowsPane pane, ToolWindowManagerImpl manager) {
        this.pane = pane;
        this.manager = manager;
    }
}
