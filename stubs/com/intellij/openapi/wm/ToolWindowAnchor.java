// Stand-in for the IntelliJ platform's ToolWindowAnchor (not served by any registry): the side of
// the frame a tool window docks to, mapped to a BorderLayout constraint.
package com.intellij.openapi.wm;

import java.awt.BorderLayout;

public final class ToolWindowAnchor {
    public static final ToolWindowAnchor TOP = new ToolWindowAnchor("top", BorderLayout.NORTH);
    public static final ToolWindowAnchor LEFT = new ToolWindowAnchor("left", BorderLayout.WEST);
    public static final ToolWindowAnchor BOTTOM = new ToolWindowAnchor("bottom", BorderLayout.SOUTH);
    public static final ToolWindowAnchor RIGHT = new ToolWindowAnchor("right", BorderLayout.EAST);

    private final String text;
    private final String borderConstraint;

    private ToolWindowAnchor(String text, String borderConstraint) {
        this.text = text;
        this.borderConstraint = borderConstraint;
    }

    public String getBorderConstraint() {
        return borderConstraint;
    }

    @Override
    public String toString() {
        return text;
    }
}
