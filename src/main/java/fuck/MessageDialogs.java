package fuck;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message, question and error dialogs over a window.
 */
public final class MessageDialogs {

    private MessageDialogs() {
    }

    /**
     * Shows an option dialog (JOptionPane option and message types) and returns the chosen option.
     */
    public static int showDialog(Component parent, String message, String title, int optionType, int messageType) {
        return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
    }

    public static int showConfirmDialog(Component parent, String message, String title, int optionType, int messageType) {
        return showDialog(parent, message, title, optionType, messageType);
    }

    public static int showMessage(Component parent, String message, String title, int optionType, int messageType) {
        return showDialog(parent, message, title, optionType, messageType);
    }

    /** Asks the question of the type (Confirm: Yes/No); true for Yes. */
    public static boolean show(MessageType type, Component parent, String title, String message) {
        return confirm(parent, message, title);
    }

    public static void showWarning(Component parent, String title, String message) {
        showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
    }

    /** Asks a Yes/No question; true for Yes. */
    public static boolean confirm(Component parent, String message, String title) {
        return showDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    public static void showMessageDialog(Component parent, String message, String title, int messageType) {
        JOptionPane.showMessageDialog(parent, message, title, messageType);
    }

    public static void error(Component parent, String title, String message) {
        showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(Component parent, String title, String message) {
        error(parent, title, message);
    }

    /** Logs the error and shows the message with the error's own below it. */
    public static void showException(Component parent, String message, Exception error) {
        AppLogger.getInstance().error(message, error);
        com.common.ui.util.ErrorDialog.show(parent, message, error);
    }

    /**
     * Logs the error and shows its message.
     */
    public static void showException(Component parent, Exception error) {
        AppLogger.getInstance().error("Action failed", error);
        showError(parent, messageOf(error));
    }

    public static void showError(Component parent, String message) {
        error(parent, Messages.get("MessageDialogs.Error", "Error"), message);
    }

    /** Shows the error's message under the title. */
    public static void showError(Component parent, String title, Exception error) {
        error(parent, title, messageOf(error));
    }

    /** The error's own message, else its class and text. */
    private static String messageOf(Exception error) {
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }

    public static void showError(Component parent, Exception error) {
        showException(parent, error);
    }

    public static void showWarning(Component parent, String message) {
        showWarning(parent, Messages.get("MessageDialogs.Warning", "Warning"), message);
    }
}
