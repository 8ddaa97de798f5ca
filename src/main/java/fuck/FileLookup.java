package fuck;

import com.intellij.openapi.editor.Editor;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the editors of the open windows.
 */
public final class FileLookup {

    private FileLookup() {
    }

    /**
     * The editor holding the focus, else the editor shown in the active window, else in the first
     * showing window that has one; null when none.
     */
    public static Editor getActiveEditor() {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        Component editor = focused == null ? null : SwingUtilities.getAncestorOfClass(Editor.class, focused);
        if (editor != null) {
            return (Editor) editor;
        }
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (active instanceof ActionContext && ((ActionContext) active).getActiveObject() instanceof Editor) {
            return (Editor) ((ActionContext) active).getActiveObject();
        }
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof ActionContext && ((ActionContext) window).getActiveObject() instanceof Editor) {
                return (Editor) ((ActionContext) window).getActiveObject();
            }
        }
        return null;
    }
}
