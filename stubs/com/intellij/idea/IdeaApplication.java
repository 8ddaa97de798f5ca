/*
 * Stand-in for the IntelliJ platform's com.intellij.idea.IdeaApplication (not served): the
 * application counts as loaded once one of its windows is shown.
 */
package com.intellij.idea;

import java.awt.Frame;

public class IdeaApplication {
    public static boolean isLoaded() {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
