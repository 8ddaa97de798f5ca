// Stand-in for the IntelliJ platform's DesktopLayout (not served by any registry): which tool
// windows are shown and where they are docked.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.wm.ToolWindowAnchor;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DesktopLayout {
    final Map<String, Boolean> visible = new LinkedHashMap<>();
    final Map<String, ToolWindowAnchor> anchors = new LinkedHashMap<>();

    public boolean isVisible(String id) {
        return Boolean.TRUE.equals(visible.get(id));
    }

    public ToolWindowAnchor getAnchor(String id) {
        return anchors.get(id);
    }
}
