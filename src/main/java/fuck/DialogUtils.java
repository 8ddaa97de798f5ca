package fuck;

import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Swing helpers shared by the windows and dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * The control key, or the command key on a Mac.
     */
    public static int getMenuShortcutKeyMask() {
        return Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
    }

    public static void installMenuStyle(JMenu menu) {
        menu.setOpaque(false);
    }

    /**
     * Runs the task on the event thread and waits for it; on the event thread it runs at once.
     */
    public static void runAndWait(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /** Runs the action when the key (a KeyEvent code) is pressed anywhere in the root pane. */
    public static void bindKey(javax.swing.JRootPane rootPane, int keyCode, javax.swing.Action action) {
        String name = "key-" + keyCode;
        rootPane.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(keyCode, 0), name);
        rootPane.getActionMap().put(name, action);
    }

    public static void runLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public static void invokeLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
