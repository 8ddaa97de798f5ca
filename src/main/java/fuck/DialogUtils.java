package fuck;

import javax.swing.SwingUtilities;

/**
 * Swing helpers for dialogs.
 */
public class DialogUtils {
    /** Runs the task later on the event dispatch thread. */
    public static void runLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
