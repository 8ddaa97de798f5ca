/*
 * Stand-in for the IntelliJ platform's com.intellij.ui.ScreenUtil (not served).
 */
package com.intellij.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Moves and shrinks the rectangle to lie on the screen. */
    public static void fitToScreen(Rectangle r) {
        Rectangle screen = GraphicsEnvironment.isHeadless() ? new Rectangle(0, 0, r.width, r.height)
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        r.width = Math.min(r.width, screen.width);
        r.height = Math.min(r.height, screen.height);
        r.x = Math.max(screen.x, Math.min(r.x, screen.x + screen.width - r.width));
        r.y = Math.max(screen.y, Math.min(r.y, screen.y + screen.height - r.height));
    }
}
