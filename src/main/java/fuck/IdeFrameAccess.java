package fuck;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

/**
 * The main window the editor platform's dialogs place themselves by.
 */
public final class IdeFrameAccess {
    private IdeFrameAccess() {
    }

    /** The frame of the active window, else the first showing frame; null when none shows. */
    public static Frame getActiveFrame() {
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (active != null && !(active instanceof Frame)) active = active.getOwner();
        if (active != null) {
            return (Frame) active;
        }
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing()) return frame;
        }
        return null;
    }
}
