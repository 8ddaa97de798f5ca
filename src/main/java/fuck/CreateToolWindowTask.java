package fuck;

import com.intellij.openapi.wm.ToolWindowAnchor;

/**
 * Registers a tool window, wraps it, records the wrapper under its id and shows it.
 */
final class CreateToolWindowTask extends AddToolWindowTask {
    CreateToolWindowTask(ToolWindowFrameManager owner, ToolWindowWrapper[] result, String id, boolean canCloseContent, ToolWindowAnchor anchor) {
        super(owner, result, id, canCloseContent, true, anchor);
    }
}
