/*
 * Logs a server error and then shows it in an error message box over the given frame.
 */
package fuck;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Shows an error of a server, naming the server's kind.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Frame frame, DatabaseDialect database, Exception error) {
        AppLogger.getInstance().error("Server error", error);
        // An exception without a message falls back to toString; a null dialect or kind drops the
        // "KIND: " prefix.
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        String kind = database == null || database.getKind() == null ? "" : database.getKind().name() + ": ";
        JOptionPane.showMessageDialog(frame, kind + message, Messages.get("ErrorReporter.title", "Error"), JOptionPane.ERROR_MESSAGE);
    }
}
