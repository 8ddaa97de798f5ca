/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.wm.WindowManager (not served): the
 * window translucency it is asked for.
 */
package com.intellij.openapi.wm;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

public class WindowManager {
    private static final WindowManager INSTANCE = new WindowManager();

    public static WindowManager getInstance() {
        return INSTANCE;
    }

    /** Whether the screen can show windows see-through. */
    public boolean isAlphaModeSupported() {
        return !GraphicsEnvironment.isHeadless() && GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getDefaultScreenDevice().isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT);
    }

    /** Makes the window as opaque as the ratio (0..1) where the screen supports it. */
    public void setAlphaModeRatio(Window window, float ratio) {
        if (isAlphaModeSupported()) {
            window.setOpacity(ratio);
        }
    }
}
