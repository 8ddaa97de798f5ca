package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

/**
 * Shows a script in a new query window, on the connection of the command's context (its options).
 */
public final class WindowOpener {

    private WindowOpener() {
    }

    public static QueryAnalyzerSettings openNewWindow(ActionContext context, String content, String title, Object options) {
        if (content == null) {
            return null;
        }
        QueryAnalyzerSettings query = QueryAnalyzerLauncher.open(context, title, options instanceof ConnectionContext ? ((ConnectionContext) options).connection : null);
        query.setText(content);
        return query;
    }
}
