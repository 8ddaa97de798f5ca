// Stand-in for the IntelliJ platform's ToolWindowManagerListener (not served by any registry):
// told when a tool window is shown, hidden or activated.
package com.intellij.openapi.wm.ex;

public interface ToolWindowManagerListener {
    void stateChanged();
}
