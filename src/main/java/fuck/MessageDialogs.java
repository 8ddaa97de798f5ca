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

    /** Asks a Yes/No question; true for Yes. */
    public static boolean confirm(Component parent, String message, String title) {
        return showDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    public static void showMessageDialog(Component parent, String message, String title, int messageType) {
        JOptionPane.showMessageDialog(parent, message, title, messageType);
    }

    /**
     * Logs the error and shows its message.
     */
    public static void showException(Component parent, Exception error) {
        AppLogger.getInstance().error("Action failed", error);
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        JOptionPane.showMessageDialog(parent, message, Messages.get("MessageDialogs.Error", "Error"), JOptionPane.ERROR_MESSAGE);
    }

    public static void error(Component parent, String title, String message) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, Messages.get("MessageDialogs.Error", "Error"), JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the error's message under the title. */
    public static void showError(Component parent, String title, Exception error) {
        JOptionPane.showMessageDialog(parent, error.getMessage() != null ? error.getMessage() : error.toString(), title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(Component parent, Exception error) {
        showException(parent, error);
    }

    public static void showWarning(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, Messages.get("MessageDialogs.Warning", "Warning"), JOptionPane.WARNING_MESSAGE);
    }
}
