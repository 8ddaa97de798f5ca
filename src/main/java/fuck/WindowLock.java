package fuck;

/**
 * Holds the changes made to a studio window between post and release together, so that one undo
 * takes them all back (an UndoPoint over the window).
 */
public class WindowLock extends UndoPoint {
    public WindowLock(Object window) {
        super(window);
    }

    public void release() {
        end();
    }
}
