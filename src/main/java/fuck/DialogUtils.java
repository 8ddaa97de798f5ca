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

    public static void runLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public static void invokeLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /** Ends the table's cell edit, keeping the typed value. */
    public static void stopEditing(javax.swing.JTable table) {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /** Sizes the dialog and centres it over its owner. */
    public static void sizeAndCenter(java.awt.Window dialog, java.awt.Window owner, int width, int height) {
        dialog.setSize(width, height);
        dialog.setLocationRelativeTo(owner);
    }

    public static void bindKey(javax.swing.JRootPane rootPane, int keyCode, javax.swing.Action action) {
        registerKeyAction(rootPane, keyCode, action);
    }

    /** Runs the action when the key is pressed anywhere in the window of the root pane. */
    public static void registerKeyAction(javax.swing.JRootPane rootPane, int keyCode, javax.swing.Action action) {
        javax.swing.KeyStroke key = javax.swing.KeyStroke.getKeyStroke(keyCode, 0);
        rootPane.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, key.toString());
        rootPane.getActionMap().put(key.toString(), action);
    }
}
