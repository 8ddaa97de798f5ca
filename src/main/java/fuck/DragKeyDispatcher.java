/*
 * Cancels the active dashboard drag on an Escape press and consumes that key; every other key
 * event passes on as usual.
 */
package fuck;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

/** Escape anywhere cancels the dashboard drag in progress. */
final class DragKeyDispatcher implements KeyEventDispatcher {
    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        // Read once into a local, so the null check and the cancel use the same handler.
        SplitPaneDragHandler handler = SplitPaneDragHandler.activeHandler;
        if (SplitPaneDragHandler.dragActive && handler != null && e.getID() == KeyEvent.KEY_PRESSED
                && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            handler.cancelDrag();
            return true;
        }
        return false;
    }
}
