/*
 * Stand-in for the IntelliJ platform's com.intellij.util.ui.UIUtil (not served): the called helper.
 */
package com.intellij.util.ui;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

public class UIUtil {
    public static Window getActiveWindow() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
