/*
 * Passes error and warning messages on to MessageDialogs, with a parent, title and text.
 */
package fuck;

import java.awt.Component;

/** Error and warning messages. */
public final class Dialogs {
    /**
     * Private, so only the static methods are used.
     */
    private Dialogs() {
    }

    public static void error(Component parent, String title, String message) {
        MessageDialogs.error(parent, title, message);
    }

    public static void warning(Component parent, String title, String message) {
        MessageDialogs.showWarning(parent, title, message);
    }
}
