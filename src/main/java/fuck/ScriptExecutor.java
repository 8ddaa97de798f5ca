package fuck;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a script on a connection, batch by batch: a line holding only GO ends a batch.
 */
public final class ScriptExecutor {

    private ScriptExecutor() {
    }

    public static boolean execute(ActionContext context, DatabaseDialect dialect, Connection connection, boolean showErrors, String script) {
        return execute(context, dialect, connection, showErrors, script, false, false, false, false, null, null);
    }

    /**
     * Returns whether every batch ran; the first failing batch stops the script and, when asked,
     * its error is shown.
     */
    public static boolean execute(ActionContext context, DatabaseDialect dialect, Connection connection, boolean showErrors, String script,
            boolean inTransaction, boolean quiet, boolean withResults, boolean keepOpen, Object output, Object listener) {
        if (connection == null || script == null) {
            return false;
        }
        try (Statement statement = connection.createStatement()) {
            for (String batch : splitBatches(script)) {
                statement.execute(batch);
            }
            return true;
        } catch (SQLException e) {
            if (showErrors) {
                MessageDialogs.showException(context, e);
            } else {
                AppLogger.getInstance().error("Script failed", e);
            }
            return false;
        }
    }

    /**
     * The non-blank batches of the script.
     */
    public static List<String> splitBatches(String script) {
        List<String> batches = new ArrayList<>();
        StringBuilder batch = new StringBuilder();
        for (String line : script.split("\r?\n", -1)) {
            if (line.trim().equalsIgnoreCase("GO")) {
                addBatch(batches, batch);
                batch.setLength(0);
            } else {
                batch.append(line).append('\n');
            }
        }
        addBatch(batches, batch);
        return batches;
    }

    private static void addBatch(List<String> batches, StringBuilder batch) {
        String text = batch.toString().trim();
        if (!text.isEmpty()) {
            batches.add(text);
        }
    }
}
