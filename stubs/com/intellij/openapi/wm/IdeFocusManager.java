/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.wm.IdeFocusManager (not served).
 */
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import java.awt.Component;

public class IdeFocusManager {
    private static final IdeFocusManager INSTANCE = new IdeFocusManager();

    public static IdeFocusManager getInstance(Project project) {
        return INSTANCE;
    }

    /**
     * Ignores forced and asks only for in-window focus.
     */
    public void requestFocus(Component component, boolean forced) {
        component.requestFocusInWindow();
    }
}
