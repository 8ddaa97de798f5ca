/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.wm.WindowManager (not served): the
 * window translucency it is asked for (the pipette's picker, see ColorPipetteBase, sees through a
 * hole in its shape where windows cannot be made translucent).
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

    /** Whether the screen can show a window partly see-through: all of it, or through holes in its shape. */
    public boolean isAlphaModeSupported() {
        return supports(GraphicsDevice.WindowTranslucency.TRANSLUCENT) || supports(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSPARENT);
    }

    /** Makes the window as opaque as the ratio (0..1) where the screen supports it. */
    public void setAlphaModeRatio(Window window, float ratio) {
        if (supports(GraphicsDevice.WindowTranslucency.TRANSLUCENT)) {
            window.setOpacity(ratio);
        }
    }

    private static boolean supports(GraphicsDevice.WindowTranslucency kind) {
        return !GraphicsEnvironment.isHeadless()
                && GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isWindowTranslucencySupported(kind);
    }
}
