package com.common.ui.util;

import java.awt.Frame;

/** Window helpers. */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Shows the frame, restored if it was iconified, in front of the others. */
    public static void toFront(Frame frame) {
        if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
            frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
        }
        frame.setVisible(true);
        frame.toFront();
        frame.requestFocus();
    }
}
