package fuck;

import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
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

    /** The dialogs' buttons show the panel behind them, as their menus do. */
    public static void configure(AbstractButton button) {
        button.setOpaque(false);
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

    /** Whether the mouse event asks for a context menu, on any platform's button. */
    public static boolean isPopupTrigger(java.awt.event.MouseEvent e) {
        return e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e);
    }

    /** Runs the action when the key is pressed anywhere in the window. */
    public static void registerKeyAction(javax.swing.JRootPane root, int keyCode, javax.swing.Action action) {
        root.registerKeyboardAction(action, javax.swing.KeyStroke.getKeyStroke(keyCode, 0), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public static void bindKey(javax.swing.JRootPane root, int keyCode, javax.swing.Action action) {
        registerKeyAction(root, keyCode, action);
    }

    public static javax.swing.JLabel createHtmlLabel(String html) {
        return new javax.swing.JLabel("<html>" + html + "</html>");
    }

    /** Gives the window its size and centres it over the parent (the screen when null). */
    public static void sizeAndCenter(java.awt.Window window, java.awt.Component parent, int width, int height) {
        window.setSize(width, height);
        window.setLocationRelativeTo(parent);
    }

    /** Ends the table's cell edit, keeping the typed value. */
    public static void stopEditing(javax.swing.JTable table) {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /** Gives the component the focus once the events pending are handled. */
    public static void requestFocus(java.awt.Component component) {
        SwingUtilities.invokeLater(component::requestFocusInWindow);
    }
}
