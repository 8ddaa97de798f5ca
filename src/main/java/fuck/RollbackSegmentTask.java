/*
 * Creates an Oracle rollback segment from its own thread. It asks for a name on the Swing thread
 * and waits for the answer, checks the name against a pattern, then runs CREATE ROLLBACK SEGMENT
 * on the given connection. A bad name or an SQL error is reported back on the Swing thread.
 * modeFor maps a command key to NEW or DROP, but run acts only in NEW mode.
 */
package fuck;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Works on the Oracle rollback segments of a database: creating a new one asks for its name.
 */
final class RollbackSegmentTask extends Thread {
    static final int NEW = 0;
    static final int DROP = 1;

    final ActionContext context;
    final String database;
    final Connection connection;
    final int mode;

    RollbackSegmentTask(ActionContext context, String database, Connection connection, int mode) {
        this.context = context;
        this.database = database;
        this.connection = connection;
        this.mode = mode;
    }

    /**
     * The mode of a command: NEW for "..._NEW", DROP for "..._DROP", else -1.
     */
    static int modeFor(String actionKey) {
        // A key ending in _NEW gives 0, one ending in _DROP gives 1, and anything else gives -1.
        if (actionKey.endsWith("_NEW")) {
            return NEW;
        }
        return actionKey.endsWith("_DROP") ? DROP : -1;
    }

    @Override
    public void run() {
        // A DROP or unknown mode ends the thread without touching the database.
        if (mode != NEW) {
            return;
        }
        // A one-element array lets the lambda hand back the answer, since a lambda may capture
        // only effectively final locals.
        String[] name = new String[1];
        try {
            // invokeAndWait blocks this thread until the dialog closes, so it must not run on the
            // event dispatch thread.
            SwingUtilities.invokeAndWait(() -> name[0] = JOptionPane.showInputDialog(context,
                    Messages.get("RollbackSegment.Name", "Name of the new rollback segment:"), Messages.get("RollbackSegment.Title", "New Rollback Segment"),
                    JOptionPane.QUESTION_MESSAGE));
        } catch (Exception e) {
            // An interrupt or a failure in the dialog ends the task without any message.
            return;
        }
        // Null means the dialog was cancelled; a blank name is treated the same.
        if (name[0] == null || name[0].trim().isEmpty()) {
            return;
        }
        // A name must start with a letter, followed by letters, digits, _, $ or #, so "RBS_01"
        // passes and "1RBS" or "A-B" fail. The name is put into the SQL unquoted, so this check
        // alone decides what text reaches the statement.
        if (!name[0].trim().matches("[A-Za-z][A-Za-z0-9_$#]*")) {
            SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(context, Messages.get("RollbackSegment.BadName", "\"{0}\" is not a valid name.", name[0]),
                    Messages.get("RollbackSegment.Title", "New Rollback Segment"), JOptionPane.ERROR_MESSAGE));
            return;
        }
        try (Statement statement = connection.createStatement()) {
            statement.execute(createStatement(name[0].trim()));
        } catch (SQLException e) {
            // The error dialog is queued on the Swing thread. The connection stays open; only the
            // statement is closed.
            SwingUtilities.invokeLater(() -> MessageDialogs.showException(context, e));
        }
    }

    /**
     * Because the name is unquoted, Oracle folds it to upper case.
     */
    static String createStatement(String name) {
        return "CREATE ROLLBACK SEGMENT " + name;
    }
}
